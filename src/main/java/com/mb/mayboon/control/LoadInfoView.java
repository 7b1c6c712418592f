/*
 * A loading overlay that offers retry. startLoading, showAfresh and showOver set the state and
 * swap the spinner and the message image. In the retry state, a touch down or a center or enter
 * key press calls startLoading and then the registered callback's onDone. Unlike the cache view,
 * these setters run on every call.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mb.mayboon.R;
import com.mb.mayboon.util.LogUtil;

public class LoadInfoView extends RelativeLayout implements View.OnTouchListener {
	private LoadStatusAlt state = LoadStatusAlt.OVER;
	
	private RelativeLayout loadingLayout;
	private ImageView msgImage;
	private SimpleCallback listener;
	
	public LoadInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
				
		LayoutInflater.from(context).inflate(R.layout.loading_info, this, true);

		loadingLayout = (RelativeLayout) findViewById(R.id.rlLoading);
		msgImage = (ImageView) findViewById(R.id.ivMsg);
		
		setFocusable(true);
		setVisibility(View.VISIBLE);
		setOnTouchListener(this);
	}
	
	public void startLoading() {
		state = LoadStatusAlt.LOADING;
		setVisibility(View.VISIBLE);
		msgImage.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	public void showAfresh() {
		state = LoadStatusAlt.AFRESH;
		setVisibility(View.VISIBLE);
		msgImage.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.INVISIBLE);
	}
	
	public void showOver() {
		state = LoadStatusAlt.OVER;
		setVisibility(View.GONE);
	}
	
	public void setOnLoadListener(SimpleCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {	
		// Retry fires only when a listener is set and only from AFRESH. Switching to LOADING first
		// means further presses are ignored until showAfresh is called again.
		if (event.getAction()==MotionEvent.ACTION_DOWN && listener!=null && state==LoadStatusAlt.AFRESH) {
			startLoading();
			listener.onDone();
		}
		
		// Returning false leaves the touch unconsumed, so other handling of the event still runs.
		return false;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		LogUtil.log("dispatchKeyEvent...");
		
		if (event.getAction()==KeyEvent.ACTION_DOWN) {
			int keyCode = event.getKeyCode();

			if (KeyEvent.KEYCODE_DPAD_CENTER==keyCode
			  ||KeyEvent.KEYCODE_ENTER==keyCode) {
				
				if (listener!=null && state==LoadStatusAlt.AFRESH) {
					startLoading();
					listener.onDone();
				}
			}
		}
		
		// The key always reaches normal dispatch, whether or not a retry fired.
		return super.dispatchKeyEvent(event);
	}
}
