/*
 * Starts the player only after two separate signals have both arrived. Message 0 marks the video
 * source ready, message 1 marks the player idle, and message -1 clears both flags. Each message
 * rechecks the pair, so the two may arrive in either order.
 */
package com.mb.mayboon.control;

import android.os.Handler;
import android.os.Message;

import com.mb.mayboon.util.LogUtil;

class PlayerReadyHandler extends Handler
{
	final BVideoPlayerControl player;

	PlayerReadyHandler(BVideoPlayerControl player)
	{
		this.player = player;
	}

	boolean sourceReady = false;
	boolean idle = false;

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case -1:
			{
				sourceReady = false;
				idle = false;
				
				break;
			}
			case 0:
			{
				sourceReady = true;
				
				break;
			}
			case 1:
			{
				idle = true;

				break;
			}
		}

		if (sourceReady && idle)
		{
			player.startPlayer();
		}

		LogUtil.log("isGetVideoSource:" + sourceReady + "   isIDLE:" + idle);
	}
}
