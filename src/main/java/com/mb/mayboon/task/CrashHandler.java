/*
 * Process-wide uncaught-exception handler. Its single eager instance becomes the default handler
 * through init, and on any uncaught exception it prints a line and asks the application to exit.
 */
package com.mb.mayboon.task;

import android.content.Context;

import com.mb.mayboon.MyApplication;

//# UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序并退出应用.
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = CrashHandler.class.getSimpleName();
	private static CrashHandler instance = new CrashHandler();
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		this.context = context;
		// This replaces the default handler for all threads, so only crashes after init are caught
		// here.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		System.out.println("me... uncaughtException");
		MyApplication.getInstance().exitApp();
	}
}
