/*
 * Handles clicks on the player control buttons. The pause button flips dialog.playing between 1
 * and 0, swaps its icon and calls onPlay or onPause. Each volume button steps the volume by one.
 */
package com.mb.mayboon.dialog;

import android.view.View;

import com.mb.mayboon.R;

class ControlClickListener implements View.OnClickListener
{
	final PlayerControlDialog dialog;

	ControlClickListener(PlayerControlDialog controlDialog)
	{
		this.dialog = controlDialog;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btnPause:
			// A playing value of 0 means paused, so this click resumes and shows the pause icon.
			if (dialog.playing == 0)
			{
				dialog.pauseButton.setBackgroundResource(R.drawable.player_icon_pause);
				dialog.playing = 1;
				dialog.callback.onPlay();
			}
			else
			{
				dialog.pauseButton.setBackgroundResource(R.drawable.player_icon_play);
				dialog.playing = 0;
				dialog.callback.onPause();
			}
			break;
		case R.id.zbtnVolume_up:
			dialog.volumeController.adjustVolume(1);
			break;
		case R.id.zbtnVolume_down:
			dialog.volumeController.adjustVolume(-1);
			break;
		}
	}
}
