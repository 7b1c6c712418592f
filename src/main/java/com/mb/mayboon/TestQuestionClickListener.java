/*
 * Clicking an option submits the "Index" value of the optionList entry at that position. The
 * adapter's item order must therefore match optionList.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.AdapterView;

class TestQuestionClickListener implements AdapterView.OnItemClickListener {

	final TestQuestions owner;
	
	TestQuestionClickListener(TestQuestions testquestions) {
		this.owner = testquestions;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String answer = this.owner.optionList.get(position).get("Index");
		this.owner.submitAnswer(answer);
	}

}
