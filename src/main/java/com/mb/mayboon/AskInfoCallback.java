package com.mb.mayboon;

import com.mb.mayboon.api.QuestionApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.JsonUtil;

class AskInfoCallback implements TaskListener {

	final AskInfo this$0;
	
	AskInfoCallback(AskInfo askinfo) {
		this.this$0 = askinfo;
	}
	
	@Override
	public void onSuccess() {
		this.this$0.loadInfoView.showOver();
		String questioner = this.this$0.tagMap.get("Questioner");
		String question = this.this$0.tagMap.get("Question");
		String answer = this.this$0.tagMap.get("Answer");			
		// A blank or missing questioner name falls back to a generic label.
		if (questioner != null && questioner.trim().length() > 0) {
			this.this$0.questionNameView.setText(questioner);
		}else {
			this.this$0.questionNameView.setText("用户提问");
		}
		if ("专家回答" != null && "专家回答".trim().length() > 0) {
			this.this$0.answerNameView.setText("专家回答");
		}else {
			this.this$0.answerNameView.setText("专家回答");
		}
		this.this$0.questionContentView.setText(question);
		this.this$0.answerContentView.setText(answer);
		// Tags come from the nested "Tags" list inside the question map.
		this.this$0.onTagsLoaded(JsonUtil.parseNestedList(this.this$0.tagMap, "Tags"));
		// Message 0 goes out 100 ms later, after the views above are filled.
		this.this$0.handler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	public void execute() {
		this.this$0.tagMap = QuestionApi.getQuestion(this.this$0.askId);
	}

	@Override
	public void onComplete() {
		this.this$0.loadInfoView.showAfresh();
	}

}
