/*
 * Splash screen: onCreate sets the welcome background and takes the frame animation from the image
 * view. Each onResume starts an update check and sends the loading step to WelcomeHandler. The
 * steps are numbered 3 to 6, and loadSplashData and loadStartupData each run their own callback on
 * a ProgressThread. While keysLocked is true, every key event is swallowed.
 */
package com.mb.mayboon;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.task.UpdateChecker;
import com.mb.mayboon.util.BitmapUtil;

import java.util.Map;

public class Welcome extends BaseActivity {
	ImageView animationImage;
	Map<String, String> startupData;
	AnimationDrawable frameAnimation;
	// handler steps
	private final int loadingMessage = 3, doneMessage = 4,
			openIndexMessage = 5, finishMessage = 6;
	boolean keysLocked = true;
	Handler stepHandler = new WelcomeHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		getWindow().getDecorView().setBackgroundDrawable(
				BitmapUtil.loadDrawable(this, R.drawable.welcome));
		animationImage = (ImageView) findViewById(R.id.animationImg);
		// The image's drawable must be an AnimationDrawable, or this cast throws.
		frameAnimation = (AnimationDrawable) animationImage.getDrawable();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLoading();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Once unlocked, only the Back key-down is swallowed; a Back key-up and every other key go
		// through normal dispatch.
		if (!keysLocked
				&& (event.getAction() != KeyEvent.ACTION_DOWN || (event
						.getKeyCode() != KeyEvent.KEYCODE_BACK))) {
			return super.dispatchKeyEvent(event);
		} else {
			// swallow back presses, and every key while locked
			return true;
		}
	}

	/**
	 * Runs on every resume, so returning to this screen starts the update check and the loading
	 * step again.
	 */
	private void startLoading() {
		new UpdateChecker(this, false, stepHandler).checkUpdate();

		stepHandler.sendEmptyMessage(loadingMessage);
	}

	final void loadSplashData() {
		ProgressThread progressThread = new ProgressThread(this);
		progressThread.setListener(new WelcomeCallback(this));
		progressThread.start();
	}

	final void loadStartupData() {
		ProgressThread progressThread = new ProgressThread(this);
		progressThread.setListener(new WelcomeLoginCallback(this));
		progressThread.start();
	}

}
