package com.mb.mayboon;

import com.mb.mayboon.api.SymptomApi;
import com.mb.mayboon.task.TaskListener;

class SymptomListCallback implements TaskListener {

	final SymptomList this$0;
	
	SymptomListCallback(SymptomList symptomlist) {
		this.this$0 = symptomlist;
	}
	
	@Override
	public void onSuccess() {
		this.this$0.symptomAdapter.notifyDataSetChanged();
	}

	@Override
	public void execute() {
		// Results are appended, not replaced, so the caller clears symptoms before a fresh search.
		this.this$0.symptoms.addAll(SymptomApi.getSymptoms(
				this.this$0.keyWord, 
				this.this$0.bodyPartId, 
				this.this$0.symptomQuery));
	}

	@Override
	public void onComplete() {
		
	}

}
