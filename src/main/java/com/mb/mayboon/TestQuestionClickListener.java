package com.mb.mayboon;

import android.view.View;
import android.widget.AdapterView;

class TestQuestionClickListener implements AdapterView.OnItemClickListener {

	final TestQuestions this$0;
	
	TestQuestionClickListener(TestQuestions testquestions) {
		this.this$0 = testquestions;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The answer sent is the option's "Index" value, not the clicked list position.
		String answer = this.this$0.optionList.get(position).get("Index");
		this.this$0.submitAnswer(answer);
	}

}
