/*
 * Drives the in-app update flow. checkUpdate starts a background version query, and a newer
 * version opens a dialog. Confirming opens a progress dialog and a download thread, and the
 * finished file is installed only when its package name and signatures match the installed app.
 * The helper classes in this package share state through the package-private fields here. Outcomes
 * go to the optional resultHandler as 1 (update offered), 0 (no update) or 2 (declined, or
 * download cancelled or failed).
 */
package com.mb.mayboon.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mb.mayboon.R;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

public class UpdateChecker {
	Context context;

	String versionName;
	private Thread downloadThread;
	/**
	 * Set by CheckUpdateTask only when a newer version is found, and read by DownloadTask.
	 */
	String downloadUrl = "";

	/**
	 * Written by CancelListener on the UI thread and polled by the download loop on another
	 * thread. Nothing shown here resets it.
	 */
	boolean cancelled = false;
	boolean showNoUpdateTip = false;

	/**
	 * Created during construction, so it runs on the constructing thread's Looper. Construct this
	 * class on the UI thread, because the handler touches views.
	 */
	ProgressHandler progressHandler = new ProgressHandler(this);
	private Runnable downloadTask = new DownloadTask(this);

	private Handler resultHandler;
	Dialog updateDialog;
	Map<String, String> serverInfo;
	ProgressBar progressBar;
	TextView progressText;
	Dialog progressDialog;
	/**
	 * Written by the download thread before each message 1 and read by ProgressHandler.
	 */
	int progressPercent;

	public UpdateChecker(Context context, boolean showNoUpdateTip,
			Handler resultHandler) {
		this.context = context;
		this.showNoUpdateTip = showNoUpdateTip;
		this.resultHandler = resultHandler;
	}

	/**
	 * With a null resultHandler, every outcome is silent.
	 */
	void sendMessage(int message) {
		if (resultHandler != null) {
			resultHandler.sendEmptyMessage(message);
		}
	}

	public void checkUpdate() {
		new CheckUpdateTask(this).execute();
	}

	void showUpdateDialog(String msg) {

		updateDialog = new AlertDialog.Builder(context).create();

		// 先显示对话框，再设置窗口内容
		updateDialog.show();
		Window window = updateDialog.getWindow();
		window.setContentView(R.layout.dialog_update);

		ScrollView sv = (ScrollView) window.findViewById(R.id.svUpdateContent);
		TextView tv = (TextView) window.findViewById(R.id.tvUpdateContent);
		tv.setText(msg);

		Button btnConfirm = (Button) window.findViewById(R.id.btnUpdate);
		Button btnExit = (Button) window.findViewById(R.id.btnUpdateExit);
		// Moving focus down from the scroll view lands on the confirm button for key navigation.
		sv.setNextFocusDownId(btnConfirm.getId());
		btnConfirm.setOnClickListener(new ConfirmClickListener(this));
		btnExit.setOnClickListener(new ExitClickListener(this));
	}

	final void showProgressDialog() {
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.show();
		Window window = progressDialog.getWindow();
		window.setContentView(R.layout.dialog_updateprogress);

		progressBar = (ProgressBar) window.findViewById(R.id.progress);
		progressText = (TextView) window.findViewById(R.id.tvProgress);
		// Set before startDownload, so a cancel during the download reaches CancelListener and
		// stops the loop.
		progressDialog.setOnCancelListener(new CancelListener(this));
		startDownload();
	}

	private void startDownload() {
		// Each call makes a new thread, but all of them share the one DownloadTask and these
		// fields.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	final void installApk() {
		File apkfile = new File(Environment.getExternalStorageDirectory(), "mayboon/mayboon.apk");
		// If the file is missing or fails the match, nothing is installed and no message is sent.
		if (apkfile.exists() && matchesInstalledPackage(apkfile)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	/**
	 * Accepts the archive only if it parses, declares this app's package name, has at least one
	 * signature, and its signature array equals the installed one element by element in order. Any
	 * exception yields false.
	 */
	private boolean matchesInstalledPackage(File apkfile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null
					|| !context.getPackageName().equals(archive.packageName)
					|| archive.signatures == null
					|| archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			return installed != null
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns 0 if the lookup fails. It also stores versionName, which CheckUpdateTask's
	 * up-to-date tip relies on.
	 */
	public int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			if (packageInfo != null) {
				versionCode = packageInfo.versionCode;
				versionName = packageInfo.versionName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public String getChannel() {
		String channel = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// Read from the application's manifest meta-data; a missing key gives null.
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return channel;
	}

	public int getVersionType() {
		int versionType = 0;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// A missing key gives 0 from Bundle.getInt.
			versionType = appInfo.metaData.getInt("VERSION_TYPE");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionType;
	}
}
