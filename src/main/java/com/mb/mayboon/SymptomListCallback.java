/*
 * Searches for symptoms. execute appends the results for the owner's keyWord, bodyPartId and
 * symptomQuery to the symptoms list, and onSuccess tells the adapter to redraw. Results build up
 * in the list unless the owner clears it before a new search.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.SymptomApi;
import com.mb.mayboon.task.TaskListener;

class SymptomListCallback implements TaskListener {

	final SymptomList owner;
	
	SymptomListCallback(SymptomList symptomlist) {
		this.owner = symptomlist;
	}
	
	@Override
	public void onSuccess() {
		this.owner.symptomAdapter.notifyDataSetChanged();
	}

	@Override
	public void execute() {
		this.owner.symptoms.addAll(SymptomApi.getSymptoms(
				this.owner.keyWord, 
				this.owner.bodyPartId, 
				this.owner.symptomQuery));
	}

	@Override
	public void onComplete() {
		
	}

}
