package com.iflytek.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 redraws the StatusView and, while a state is shown on screen, asks for the next
 * frame of its animation.
 */
class StateHandler extends Handler
{
	static final int MSG_REDRAW = 1;
	/**
	 * Delay between animation frames, in milliseconds.
	 */
	private static final int FRAME_DELAY = 100;

	final StatusView view;

	StateHandler(StatusView view)
	{
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if( msg.what == MSG_REDRAW )
		{
			view.invalidate();
			// The frame loop ends by itself once no state is set or the view is off screen;
			// otherwise it redraws once every 100 ms.
			if( view.currentState != null && view.isShown() )
				sendEmptyMessageDelayed(MSG_REDRAW, FRAME_DELAY);
		}
	}
}
