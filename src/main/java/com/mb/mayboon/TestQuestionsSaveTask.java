/*
 * Submits the exact result for the owner's testSubjectId. The id is read when run() executes, not
 * when the task is built.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.TestSubjectApi;

class TestQuestionsSaveTask implements Runnable {
	
	final TestQuestions owner;
	
	TestQuestionsSaveTask(TestQuestions testquestions) {
		this.owner = testquestions;
	}
	
	@Override
	public void run() {
		TestSubjectApi.submitTestExact(this.owner.testSubjectId);
	}

}
