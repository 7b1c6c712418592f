/*
 * On message 1, copies the video view's position and duration into the time labels and the
 * progress bar. It then posts message 1 to player.playbackHandler after 200 ms to request the next
 * refresh.
 */
package com.mb.mayboon.control;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler
{
	final BVideoPlayerControl player;

	ProgressHandler(BVideoPlayerControl player)
	{
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
			{
				int position = player.videoView.getCurrentPosition();
				// Duration is reread every tick, so the bar's max is reset along with its
				// progress.
				player.duration = player.videoView.getDuration();

				player.showTime(player.currentTimeView, position);
				player.showTime(player.totalTimeView, player.duration);
				player.mediaProgress.setMax(player.duration);
				player.mediaProgress.setProgress(position);
				player.playbackHandler.sendEmptyMessageDelayed(1, 200);

				break;
			}
		}
	}
}
