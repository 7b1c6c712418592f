package com.mb.mayboon.dialog;

import com.mb.mayboon.api.BodyPartApi;
import com.mb.mayboon.task.TaskListener;

import java.util.List;
import java.util.Map;

/**
 * Background loader that fills SelectItemDialog.items.
 */
class SelectItemLoader implements TaskListener
{
	final SelectItemDialog dialog;
	private List<Map<String, String>> bodyParts;

	SelectItemLoader(SelectItemDialog selectItemDialog)
	{
		this.dialog = selectItemDialog;
	}

	@Override
	public void execute()
	{
		// Runs on the worker thread, so the adapter's list is only changed in onSuccess, on the
		// UI thread.
		bodyParts = BodyPartApi.getBodyParts();
	}

	@Override
	public void onSuccess()
	{
		dialog.loadInfoView.showOver();
		dialog.items.addAll(bodyParts);
		dialog.adapter.notifyDataSetChanged();
	}

	@Override
	public void onComplete()
	{
		// Calls showAfresh after showOver, so the view's final state after a successful load
		// depends on LoadInfoView.
		dialog.loadInfoView.showAfresh();
	}
}
