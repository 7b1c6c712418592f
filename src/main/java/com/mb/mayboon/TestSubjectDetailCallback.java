package com.mb.mayboon;

import com.mb.mayboon.api.TestSubjectApi;
import com.mb.mayboon.task.TaskListener;

class TestSubjectDetailCallback implements TaskListener {

	final TestQuestions this$0;
	private final String subjectId;
	
	TestSubjectDetailCallback(TestQuestions testquestions, String subjectId) {
		this.this$0 = testquestions;
		this.subjectId = subjectId;
	}
	
	@Override
	public void onSuccess() {
		this.this$0.loadInfoView.showOver();
		this.this$0.showQuestion();
	}

	@Override
	public void execute() {
		// Fetches the question at subjectId within the current test and replaces questionData.
		this.this$0.questionData = TestSubjectApi.getTestSubjectByIndex(
				this.this$0.testSubjectId, this.subjectId);
	}

	@Override
	public void onComplete() {
		this.this$0.loadInfoView.showAfresh();
	}

}
