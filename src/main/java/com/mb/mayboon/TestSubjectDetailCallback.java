package com.mb.mayboon;

import com.mb.mayboon.api.TestSubjectApi;
import com.mb.mayboon.task.TaskListener;

class TestSubjectDetailCallback implements TaskListener {

	final TestQuestions owner;
	private final String subjectId;
	
	TestSubjectDetailCallback(TestQuestions testquestions, String subjectId) {
		this.owner = testquestions;
		this.subjectId = subjectId;
	}
	
	@Override
	public void onSuccess() {
		this.owner.loadInfoView.showOver();
		this.owner.showQuestion();
	}

	@Override
	public void execute() {
		// Fetches the question at subjectId within the current test and replaces questionData.
		this.owner.questionData = TestSubjectApi.getTestSubjectByIndex(
				this.owner.testSubjectId, this.subjectId);
	}

	@Override
	public void onComplete() {
		this.owner.loadInfoView.showAfresh();
	}

}
