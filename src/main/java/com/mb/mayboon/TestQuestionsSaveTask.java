package com.mb.mayboon;

import com.mb.mayboon.api.TestSubjectApi;

class TestQuestionsSaveTask implements Runnable {
	
	final TestQuestions this$0;
	
	TestQuestionsSaveTask(TestQuestions testquestions) {
		this.this$0 = testquestions;
	}
	
	@Override
	public void run() {
		// Submits the exact-result record for the current test.
		TestSubjectApi.submitTestExact(this.this$0.testSubjectId);
	}

}
