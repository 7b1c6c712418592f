package com.mb.mayboon.dialog;

import com.mb.mayboon.control.SimpleCallback;

/**
 * Lets LoadInfoView's reload action call SelectItemDialog.loadItems, starting a fresh load.
 */
class SelectItemReloader implements SimpleCallback
{
	final SelectItemDialog dialog;

	SelectItemReloader(SelectItemDialog selectItemDialog)
	{
		this.dialog = selectItemDialog;
	}

	@Override
	public void onDone()
	{
		dialog.loadItems();
	}
}
