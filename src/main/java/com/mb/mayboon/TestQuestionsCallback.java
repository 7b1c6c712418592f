package com.mb.mayboon;

import com.mb.mayboon.api.TestSubjectApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;

class TestQuestionsCallback implements TaskListener {

	final TestQuestions this$0;
	
	TestQuestionsCallback(TestQuestions testquestions) {
		this.this$0 = testquestions;
	}
	
	@Override
	public void onSuccess() {
		this.this$0.loadInfoView.showOver();
		// A missing TestSubjectId marks an empty or failed reply; the loading view is still closed
		// but no question is shown.
		if (this.this$0.pendingData.get("TestSubjectId") != null) {
			this.this$0.introductionText.setText(this.this$0.pendingData.get("Description"));
			this.this$0.joinCountText.setText(this.this$0.pendingData.get("TestCount"));
			this.this$0.topCountText.setText(this.this$0.pendingData.get("ExactCount"));
			// questionCount must be set before showQuestion, which relies on it for the question
			// total.
			this.this$0.questionCount = DateUtil.toInteger(
					this.this$0.pendingData.get("TestSubjectCount"));
			this.this$0.questionData = JsonUtil.parseJsonObject(this.this$0.pendingData.get("SubjectDetail"));
			this.this$0.showQuestion();
		}
	}

	@Override
	public void execute() {
		this.this$0.pendingData = TestSubjectApi.getTestSubject(this.this$0.testSubjectId);
	}

	@Override
	public void onComplete() {
		// Shows the retry state on the loading view.
		this.this$0.loadInfoView.showAfresh();
	}

}
