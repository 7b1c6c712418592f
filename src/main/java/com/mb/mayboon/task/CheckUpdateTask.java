/*
 * Asks the server for the latest version off the main thread. Back on the main thread, it either
 * shows the update dialog with the server's description and reports 1, or shows an optional
 * up-to-date tip and reports 0.
 */
package com.mb.mayboon.task;

import android.os.AsyncTask;

import com.mb.mayboon.R;
import com.mb.mayboon.api.AboutApi;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.DialogUtil;

class CheckUpdateTask extends AsyncTask<Void, Void, String> {

	final UpdateChecker owner;

	CheckUpdateTask(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(Void... params) {
		String url = null;
		owner.serverInfo = AboutApi.getLatestVersion(owner.getChannel(),
				owner.getVersionType());
		if (owner.serverInfo != null) {
			int serverVersion = DateUtil.toInteger(owner.serverInfo.get("version"));
			int installedVersion = owner.getVersionCode();
			// Only a strictly higher server version yields a URL. An equal or older version, or a
			// null server reply, leaves it null.
			if (serverVersion > installedVersion) {
				url = owner.serverInfo.get("dlURL");
			}
		}
		return url;
	}

	@Override
	protected void onPostExecute(String url) {
		// A null URL or a single-character URL counts as no update.
		if (url != null && url.length() > 1) {
			owner.downloadUrl = url;
			owner.showUpdateDialog(owner.serverInfo.get("desc"));
			owner.sendMessage(1);
		} else {
			// The versionName used in the tip was filled in by getVersionCode during
			// doInBackground.
			if (owner.showNoUpdateTip) {
				DialogUtil
						.showTips(
								owner.context,
								owner.context.getResources().getString(
										R.string.check_update),
								String.format(
										owner.context
												.getString(R.string.you_version_is_newest),
										owner.versionName));
			}
			owner.sendMessage(0);
		}
	}
}
