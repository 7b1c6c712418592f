/*
 * Shows toasts and full-width dialogs whose content comes from app layouts. Each dialog method
 * shows an AlertDialog first, then resizes its window and swaps in its own layout; showing
 * installs the default AlertDialog content, which the later setContentView replaces. Button
 * handlers are small listener classes that hold the dialog so they can close it or leave the app.
 * Methods that read screen metrics cast the context to Activity, so they need an Activity.
 */
package com.mb.mayboon.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.mayboon.R;

public class DialogUtil {

	public static int dialogSpacing = 24;
	/**
	 * Holds the dialog last passed to showNextDialog.
	 */
	public static AlertDialog currentDialog;

	public static void showToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// A failure while showing the toast is swallowed here.
		try {
			toast.show();
		} catch (Exception e) {
		}
	}

	public static void showNetError(Context context) {
		// Differs from showNetErrorRetry only in the title string resource.
		showTips(context, context.getResources().getString(R.string.net_error),
				context.getString(R.string.please_check_net));
	}

	public static void showNetErrorRetry(Context context) {
		showTips(context,
				context.getResources().getString(R.string.net_error_),
				context.getString(R.string.please_check_net));
	}

	public static void showNextDialog(Context context, String phoneNumber,
			String contents, View.OnClickListener onSureClickListener,
			View.OnClickListener onBackClickListener, AlertDialog dialog) {
		// The caller supplies the dialog, and both buttons get the caller's listeners, so closing
		// the dialog is up to those listeners.
		currentDialog = dialog;
		currentDialog.show();
		Window window = currentDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		params.width = dm.widthPixels;
		// Alpha 0.8 makes the whole dialog window partly see-through.
		params.alpha = 0.8f;
		window.setAttributes(params);
		window.setContentView(R.layout.dialog_shownext);

		TextView tv = (TextView) window.findViewById(R.id.tvHintPhoneNumber);
		tv.setText(phoneNumber);
		TextView tvShowTips = (TextView) window.findViewById(R.id.tvContent);
		tvShowTips.setText(contents);
		Button btnSure = (Button) window.findViewById(R.id.btnSure);
		Button btnCancel = (Button) window.findViewById(R.id.btnLoginCanle);
		btnSure.setOnClickListener(onSureClickListener);
		btnCancel.setOnClickListener(onBackClickListener);

	}

	public static void showTips(Context context, String title, String contents) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		params.width = dm.widthPixels;
		params.alpha = 0.8f;

		window.setAttributes(params);
		window.setContentView(R.layout.dialog_tips);
		TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
		tvContent.setText(contents);
		Button btnOk = (Button) window.findViewById(R.id.btnOk);
		// The OK button cancels the dialog through DismissClickListener.
		btnOk.setOnClickListener(new DismissClickListener(dialog));
	}

	public static Dialog showLoading(Context context, String title) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		params.width = dm.widthPixels;

		window.setAttributes(params);
		window.setContentView(R.layout.dialog_loading_tips);
		TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		// The loading layout has no button; the returned dialog is how the caller closes it.
		return dialog;
	}

	public static void showExitConfirm(Context context) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// MATCH_PARENT fills the width without reading screen metrics, so this method needs no
		// Activity cast.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		window.setContentView(R.layout.dialog_exitapp);
		Button btnConfirm = (Button) window.findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(new LogoutClickListener());
		Button btnCancel = (Button) window.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new CancelDialogListener(dialog));
	}

	public static void showVideoInterface(Context context, int type,
			int itemId, String itemName) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		params.width = dm.widthPixels;
		params.alpha = 0.8f;

		window.setAttributes(params);
		window.setContentView(R.layout.dialog_videointerface);
		Button btnContinue = (Button) window.findViewById(R.id.btnContinue);
		// The continue handler receives the dialog, type, context, item id and item name; the
		// cancel handler receives only the dialog.
		btnContinue.setOnClickListener(new RecommendInfoClickListener(dialog,
				type, context, itemId, itemName));
		Button btnCancel = (Button) window.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new CancelDialogClickListener(dialog));
	}
	
	public static void showQrCode(Context context){
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundDrawable(null);

		ImageView iv = new ImageView(context);
		Bitmap bitmap = BitmapUtil.loadBitmap(context, R.drawable.q_code);
		iv.setImageBitmap(bitmap);
		layout.addView(iv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		layout.setGravity(Gravity.CENTER);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(layout);
		// Builder.show creates and displays the dialog in one step, and the layout's gravity
		// centres the image.
		builder.show();
	}
}
