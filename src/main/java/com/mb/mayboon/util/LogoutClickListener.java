/*
 * Click handler that exits the app through the application singleton; showExitConfirm attaches it
 * to the confirm button.
 */
package com.mb.mayboon.util;

import android.view.View;

import com.mb.mayboon.MyApplication;

class LogoutClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		MyApplication.getInstance().exitApp();
	}
}
