/*
 * Fetches one question by the owner's askId and fills the owner's question page with it. execute
 * stores the QuestionApi.getQuestion result in the owner's questionMap, and onSuccess reads that
 * same map, so execute must run first. onSuccess hides the loading view, sets the questioner,
 * question, answer and tags, then posts message 0 to the owner's handler after 100 ms. onComplete
 * switches the loading view to its retry state.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.QuestionApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.JsonUtil;

class AskInfoCallback implements TaskListener {

	final AskInfo owner;
	
	AskInfoCallback(AskInfo owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {
		this.owner.loadInfoView.showOver();
		String questioner = this.owner.questionMap.get("Questioner");
		String question = this.owner.questionMap.get("Question");
		String answer = this.owner.questionMap.get("Answer");			
		// A questioner that is null, empty or only whitespace is replaced by a fixed label.
		if (questioner != null && questioner.trim().length() > 0) {
			this.owner.questionNameView.setText(questioner);
		}else {
			this.owner.questionNameView.setText("用户提问");
		}
		if ("专家回答" != null && "专家回答".trim().length() > 0) {
			this.owner.answerNameView.setText("专家回答");
		}else {
			this.owner.answerNameView.setText("专家回答");
		}
		this.owner.questionContentView.setText(question);
		this.owner.answerContentView.setText(answer);
		// The tags come from the nested "Tags" entry of the same map and are passed to the owner
		// to render.
		this.owner.onTagsLoaded(JsonUtil.parseNestedList(this.owner.questionMap, "Tags"));
		this.owner.handler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	public void execute() {
		this.owner.questionMap = QuestionApi.getQuestion(this.owner.askId);
	}

	@Override
	public void onComplete() {
		this.owner.loadInfoView.showAfresh();
	}

}
