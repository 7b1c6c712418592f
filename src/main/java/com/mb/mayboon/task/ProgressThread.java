/*
 * Runs a TaskListener's execute on a worker thread, optionally behind a modal progress dialog. It
 * then posts a status code to a handler bound to the constructing thread, whose callback closes
 * the dialog and calls onSuccess or onComplete. The status is the shared ApiClient statusCode, so
 * the listener's work signals failure by changing it. setListener must be called before start.
 */
package com.mb.mayboon.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.mb.mayboon.api.ApiClient;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.NetworkUtil;

/**
 * 
 * 对Thread的封装.用于执行后台任务时,显示进度条.
 * 
 */
public class ProgressThread extends Thread {

	private Context context;
	ProgressDialog progressDialog;

	TaskListener listener;

	private boolean showProgress;
	private String message;
	private String title;

	private Handler messageHandler = new Handler(
			new ThreadMessageCallback(this));

	public ProgressThread(Context context) {
		this(context, null, null, false);
	}

	/**
	 * showProgress is unboxed, so passing null throws NullPointerException.
	 */
	public ProgressThread(Context context, String title, String message,
			Boolean showProgress) {
		this.context = context;
		this.title = title;
		this.message = message;
		this.showProgress = showProgress;
	}

	@Override
	public synchronized void start() {
		if (this.showProgress) {
			// Shown on the thread that calls start, before the worker begins.
			progressDialog = ProgressDialog.show(context, title, message, true);
		}
		super.start();
	}

	@Override
	public void run() {
		// Reset to 1 (success) before each run. No network sets -1 and skips execute entirely.
		ApiClient.getInstance().statusCode = 1;

		if (!NetworkUtil.isNetworkAvailable(context)) {
			ApiClient.getInstance().statusCode = -1;
		} else {
			listener.execute();
		}

		messageHandler.sendEmptyMessage(ApiClient.getInstance().statusCode);
	}

	final void showNetErrorRetry() {
		DialogUtil.showNetErrorRetry(context);
	}

	final void showNetError() {
		DialogUtil.showNetError(context);
	}

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}
}
