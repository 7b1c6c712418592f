/*
 * Writes info messages to the Android log with the caller's class, method, file and line appended,
 * found by walking the current thread's stack.
 */
package com.mb.mayboon.util;

import android.util.Log;

public class LogUtil {

	private static LogUtil instance;
	
	public static LogUtil getInstance(){
		if(instance != null){
			return instance;
		}else{
			instance = new LogUtil();
			return instance;
		}
	}

	public static void logInfo(String message) {
		if (message != null) {
			Log.i("samplemed", message + "\nat " + getCallerLocation());
		}
	}

	public static void log(String message) {
	}

	public static String getCallerLocation() {
		String location = null;
		StackTraceElement[] stackTrace = Thread.currentThread()
				.getStackTrace();
		if (stackTrace != null) {
			// The first frame that is not native, not Thread's and not LogUtil's own is taken as
			// the caller; if no frame qualifies, the location is null.
			for (StackTraceElement stackTraceElement : stackTrace) {
				if (!stackTraceElement.isNativeMethod()
						&& !stackTraceElement.getClassName().equals(
								Thread.class.getName())
						&& !stackTraceElement.getClassName().endsWith(
								getInstance().getClass().getName())) {
					location = stackTraceElement.getClassName() + "."
							+ stackTraceElement.getMethodName() + "("
							+ stackTraceElement.getFileName() + ":"
							+ stackTraceElement.getLineNumber() + ")";
					break;
				}
			}
		}
		return location;
	}

}
