/*
 * Fetches the next question after an option is chosen. onSuccess hides the loading view and shows
 * the new questionData, and onComplete shows the retry state.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.TestSubjectApi;
import com.mb.mayboon.task.TaskListener;

class TestSubjectDetailCallback implements TaskListener {

	final TestQuestions owner;
	/**
	 * Fixed at construction, so each answer needs its own callback.
	 */
	private final String optionIndex;
	
	TestSubjectDetailCallback(TestQuestions testquestions, String optionIndex) {
		this.owner = testquestions;
		this.optionIndex = optionIndex;
	}
	
	@Override
	public void onSuccess() {
		this.owner.loadInfoView.showOver();
		this.owner.showQuestion();
	}

	@Override
	public void execute() {
		// Sends the chosen optionIndex for the current test and replaces questionData with the reply.
		this.owner.questionData = TestSubjectApi.getTestSubjectByIndex(
				this.owner.testSubjectId, this.optionIndex);
	}

	@Override
	public void onComplete() {
		this.owner.loadInfoView.showAfresh();
	}

}
