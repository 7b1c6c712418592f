/*
 * Runs on a background thread and copies the APK at owner.downloadUrl to mayboon/mayboon.apk on
 * external storage, posting message 1 after each read. The loop ends at end of stream, which posts
 * message 2 to trigger the install, or when CancelListener sets owner.cancelled.
 */
package com.mb.mayboon.task;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {

	final UpdateChecker owner;

	DownloadTask(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(
					owner.downloadUrl).openConnection();
			conn.connect();
			int fileLength = conn.getContentLength();
			InputStream is = conn.getInputStream();

			File dir = new File(Environment.getExternalStorageDirectory(), "mayboon/");
			if (!dir.exists()) {
				dir.mkdir();
			}

			// The same path that installApk later checks and opens.
			File file = new File(Environment.getExternalStorageDirectory(), "mayboon/mayboon.apk");
			FileOutputStream fos = new FileOutputStream(file);

			byte[] buf = new byte[1024];
			int total = 0;
			int count;

			do {
				count = is.read(buf);
				total += count;
				// Percent of the server-reported length, e.g. 512000 of 1024000 bytes gives 50.
				owner.progressPercent = (int) ((float) total / fileLength * 100);
				owner.progressHandler.sendEmptyMessage(1);
				// End of stream is checked after the progress post, so the last update arrives
				// before message 2.
				if (count <= 0) {
					owner.progressHandler.sendEmptyMessage(2);
					break;
				}
				fos.write(buf, 0, count);
			} while (!owner.cancelled);

			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Cancelling closes the dialog and reports the download as cancelled.
			owner.progressDialog.cancel();
		} catch (IOException e) {
			e.printStackTrace();
			// Cancelling the dialog runs CancelListener, so an I/O failure also reports 2.
			owner.progressDialog.cancel();
		}
	}
}
