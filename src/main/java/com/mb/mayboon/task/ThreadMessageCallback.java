package com.mb.mayboon.task;

import android.os.Handler;
import android.os.Message;

class ThreadMessageCallback implements Handler.Callback {

	final ProgressThread owner;

	ThreadMessageCallback(ProgressThread owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Null when the thread was created without showProgress.
		if (owner.progressDialog != null) {
			owner.progressDialog.cancel();
		}
		// 1 means success, -2 calls showNetErrorRetry (retry dialog), every other code, including
		// the -1 for no network, calls showNetError.
		switch (msg.what) {
		case -2:
			owner.showNetErrorRetry();
			owner.listener.onComplete();
			break;
		case 1:
			owner.listener.onSuccess();
			break;
		default:
			owner.showNetError();
			owner.listener.onComplete();
		}
		return false;
	}
}
