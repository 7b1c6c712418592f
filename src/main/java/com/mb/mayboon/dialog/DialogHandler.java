/*
 * Handles hide message 1 from PlayerControlDialog and closes the dialog only while playing is 1.
 */
package com.mb.mayboon.dialog;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler
{
	final PlayerControlDialog dialog;

	DialogHandler(PlayerControlDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			if (dialog.playing == 1)
			{
				dialog.cancel();
			}
			break;
		}
	}
}
