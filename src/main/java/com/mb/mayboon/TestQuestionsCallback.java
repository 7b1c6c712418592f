/*
 * Loads a test by the owner's testSubjectId into testSubject. onSuccess hides the loading view.
 * When the reply has a TestSubjectId, it fills the description and counts, stores the question
 * count, parses SubjectDetail JSON into questionData and shows the question. onComplete shows the
 * retry state.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.TestSubjectApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;

class TestQuestionsCallback implements TaskListener {

	final TestQuestions owner;
	
	TestQuestionsCallback(TestQuestions testquestions) {
		this.owner = testquestions;
	}
	
	@Override
	public void onSuccess() {
		this.owner.loadInfoView.showOver();
		// A reply without TestSubjectId leaves the page blank once the loading view is hidden.
		if (this.owner.testSubject.get("TestSubjectId") != null) {
			this.owner.introductionText.setText(this.owner.testSubject.get("Description"));
			this.owner.joinCountText.setText(this.owner.testSubject.get("TestCount"));
			this.owner.topCountText.setText(this.owner.testSubject.get("ExactCount"));
			this.owner.questionCount = DateUtil.toInteger(
					this.owner.testSubject.get("TestSubjectCount"));
			this.owner.questionData = JsonUtil.parseJsonObject(this.owner.testSubject.get("SubjectDetail"));
			this.owner.showQuestion();
		}
	}

	@Override
	public void execute() {
		this.owner.testSubject = TestSubjectApi.getTestSubject(this.owner.testSubjectId);
	}

	@Override
	public void onComplete() {
		this.owner.loadInfoView.showAfresh();
	}

}
