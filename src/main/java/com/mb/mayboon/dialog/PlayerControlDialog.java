/*
 * A playback control overlay driven by the D-pad. Up and down click the volume buttons, whose
 * clicks go through ControlClickListener to VolumeController. Left and right call callback.onSeek
 * on press and onSeekEnd on release. Centre or Enter toggles play and pause. show posts a delayed
 * hide message. Every key press removes that message and every release posts it again, so
 * DialogHandler closes the dialog 3000 ms after the last release, but only while playing.
 * setCallback must be called before the seek or pause keys are used, because callback is called
 * directly.
 */
package com.mb.mayboon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ZoomButton;

import com.mb.mayboon.R;
import com.mb.mayboon.task.VolumeController;
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.LogUtil;

public class PlayerControlDialog extends Dialog
{

	// 隐藏延时
	private final int hideDelayMs = 3000;
	// 隐藏消息
	private final int hideMessage = 1;
	/**
	 * Kept from the constructor for dimension lookups, drawable loading and the VolumeController.
	 */
	private Context context;

	// 暂停按钮
	Button pauseButton;

	// 视频操作回调
	PlaybackListener callback;

	// 播放状态（播放1，暂停0）
	int playing = 1;

	// 音量控制器
	VolumeController volumeController;

	// 音量
	private ZoomButton volumeUpButton, volumeDownButton;
	private TextView volumeUpText, volumeDownText;

	// 进度
	private ZoomButton progressUpButton, progressDownButton;
	private TextView progressUpText, progressDownText;
	
	// 背景
	private View controlBg;

	// 隐藏任务
	Handler hideHandler = new DialogHandler(this);

	// 点击监听
	View.OnClickListener clickListener = new ControlClickListener(this);

	/**
	 * The listener given here also runs when the auto-hide handler cancels the dialog.
	 */
	public PlayerControlDialog(Context context, OnCancelListener listener)
	{
		super(context, R.style.MyDialog);
		this.setOnCancelListener(listener);
		this.context = context;
		LogUtil.log("PlayerControlerDialog...initail...");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_controler);
		this.setCanceledOnTouchOutside(true);
		// Must exist before any volume click, because ControlClickListener calls it directly.
		volumeController = new VolumeController(context);
		bindViews();
		LogUtil.log("PlayerControlerDialog...onCreate...");
	}

	private void bindViews()
	{
		// Window attributes are set here, after setContentView in onCreate, before the views are
		// looked up.
		adjustWindowPosition();
		controlBg = findViewById(R.id.rlControlBg);
		controlBg.setBackgroundDrawable(BitmapUtil.loadDrawable(context,
				R.drawable.player_controler_bg));
		volumeUpText = (TextView) findViewById(R.id.tvVolume_up);
		volumeDownText = (TextView) findViewById(R.id.tvVolume_down);
		progressUpText = (TextView) findViewById(R.id.tvProgress_up);
		progressDownText = (TextView) findViewById(R.id.tvProgress_down);
		volumeUpButton = (ZoomButton) findViewById(R.id.zbtnVolume_up);
		volumeUpButton.setOnClickListener(clickListener);
		volumeDownButton = (ZoomButton) findViewById(R.id.zbtnVolume_down);
		volumeDownButton.setOnClickListener(clickListener);
		progressUpButton = (ZoomButton) findViewById(R.id.zbtnProgress_up);
		progressDownButton = (ZoomButton) findViewById(R.id.zbtnProgress_down);
		pauseButton = (Button) findViewById(R.id.btnPause);
		pauseButton.setOnClickListener(clickListener);
	}

	public void adjustWindowPosition()
	{
		final Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// 设置dialog位置
		int x = (int) context.getResources().getDimension(
				R.dimen.playercontrolerdialog_x);
		// Dimensions come back as pixel floats and are truncated to ints for the window offset.
		int y = (int) context.getResources().getDimension(
				R.dimen.playercontrolerdialog_y);
		params.x = x;
		params.y = y;
		// 设置遮罩透明度
		params.dimAmount = 0.0f;
		// A dimAmount of 0 leaves the video behind the overlay undimmed.
		window.setAttributes(params);
	}

	/**
	 * 显示后延时隐藏
	 */
	@Override
	public void show()
	{
		// The hide timer starts on every showing, even before any key is pressed.
		super.show();
		// hideMessage (1) must match the case handled in DialogHandler.
		hideHandler.sendEmptyMessageDelayed(hideMessage, hideDelayMs);
	}

	/**
	 * 隐藏时重置播放状态
	 */
	@Override
	public void cancel()
	{
		super.cancel();
		// Dropping the pending hide message keeps a stale one from cutting short a later showing.
		hideHandler.removeMessages(hideMessage);
		pauseButton.setBackgroundResource(R.drawable.player_icon_pause);
		// The next showing therefore starts in the playing state with the pause icon, even if the
		// dialog was cancelled while paused.
		playing = 1;
	}

	/**
	 * 方向键控制音量和进度，确认键切换播放和暂停
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Stays true for the D-pad and Enter keys, so those events are consumed here.
		boolean done = true;
		int keyCode = event.getKeyCode();
		// 按下先清除消息
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// Held keys repeat ACTION_DOWN, so the dialog stays open for as long as a key is held.
			hideHandler.removeMessages(hideMessage);
			if (KeyEvent.KEYCODE_DPAD_UP == keyCode)
			{
				volumeUpText.setPressed(true);
				volumeUpButton.setPressed(true);
				// Goes through ControlClickListener, which raises the volume by one step.
				volumeUpButton.performClick();
			}
			else if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode)
			{
				volumeDownText.setPressed(true);
				volumeDownButton.setPressed(true);
				volumeDownButton.performClick();
			}
			else if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode)
			{
				progressDownText.setPressed(true);
				progressDownButton.setPressed(true);
				// The progress buttons have no click listener, so their pressed state is only
				// visual and seeking goes to the callback.
				callback.onSeek(-1);
			}
			else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode)
			{
				progressUpText.setPressed(true);
				progressUpButton.setPressed(true);
				callback.onSeek(1);
			}
			else if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode
					|| KeyEvent.KEYCODE_ENTER == keyCode)
			{
				// 单次有效
				if (!pauseButton.isPressed())
				{
					// The pressed flag stays set until the key-up branch clears it, so key repeats
					// cannot toggle play and pause again.
					pauseButton.setPressed(true);
					pauseButton.performClick();
				}
			}
			else
			{
				// Other keys fall through to the default Dialog handling, and its result is
				// returned.
				done = super.dispatchKeyEvent(event);
			}
		}
		// 弹起重置消息
		else
		{
			// Runs for every event that is not ACTION_DOWN and restarts the 3000 ms hide
			// countdown.
			hideHandler.sendEmptyMessageDelayed(hideMessage, hideDelayMs);
			if (KeyEvent.KEYCODE_DPAD_UP == keyCode)
			{
				volumeUpText.setPressed(false);
				volumeUpButton.setPressed(false);
			}
			else if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode)
			{
				volumeDownText.setPressed(false);
				volumeDownButton.setPressed(false);
			}
			else if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode)
			{
				progressDownText.setPressed(false);
				progressDownButton.setPressed(false);
				// Each seek press is paired with onSeekEnd when the key is released.
				callback.onSeekEnd();
			}
			else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode)
			{
				progressUpText.setPressed(false);
				progressUpButton.setPressed(false);
				callback.onSeekEnd();
			}
			else if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode
					|| KeyEvent.KEYCODE_ENTER == keyCode)
			{
				pauseButton.setPressed(false);
			}
			else
			{
				done = super.dispatchKeyEvent(event);
			}
		}
		return done;
	}

	public void setCallback(PlaybackListener callback)
	{
		this.callback = callback;
	}

}
