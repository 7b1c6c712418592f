package com.mb.mayboon.dialog;

import com.mb.mayboon.api.BodyPartApi;
import com.mb.mayboon.task.TaskListener;

/**
 * Background loader that fills SelectItemDialog.items.
 */
class SelectItemLoader implements TaskListener
{
	final SelectItemDialog dialog;

	SelectItemLoader(SelectItemDialog selectItemDialog)
	{
		this.dialog = selectItemDialog;
	}

	@Override
	public void execute()
	{
		// Runs on the worker thread and changes the adapter's list before notifyDataSetChanged is
		// called.
		dialog.items.addAll(BodyPartApi.getBodyParts());
	}

	@Override
	public void onSuccess()
	{
		dialog.loadInfoView.showOver();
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
