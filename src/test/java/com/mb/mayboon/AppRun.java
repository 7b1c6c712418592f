package com.mb.mayboon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): hosts the app in Robolectric against the stand-in server. It launches the
 * manifest's MAIN/LAUNCHER activity as the launcher would, then acts as the remote control and the activity
 * manager: follows each activity the app starts or finishes, sends the keys of -Dkeys in turn to the current
 * screen (the showing dialog first) and lets background work and timers run between keys. After the start
 * and after each key it prints the screen. Not a test: surefire runs it only when named (-Dtest=AppRun).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private CharSequence lastToast;

	@Test
	public void run() throws Exception {
		server.StandInServer.start();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		String launcher = found.get(0).activityInfo.name;
		main.setClassName(RuntimeEnvironment.getApplication(), launcher);
		System.out.println("== start " + launcher);
		Exits.trap();
		try {
			launch(main);
			settle(1000);
			print("start");
			String keys = System.getProperty("keys", "").trim();
			for (String key : keys.isEmpty() ? new String[0] : keys.split("\\s+")) {
				press(key);
				print(key);
			}
		} catch (Exits.AppExited e) {
			System.out.println("== the app exited (System.exit(" + e.status + "))");
		} finally {
			Exits.release();
		}
	}

	private void launch(Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		if (!stack.isEmpty()) {
			stack.peek().pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		if (stack.size() > 0) {
			stack.peek().stop();
		}
		stack.push(controller);
	}

	/** Runs the main looper, gives background threads real time, and lets the app's clock move. */
	private void settle(long advanceMs) throws Exception {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int round = 0; round < 25; round++) {
			main.idle();
			Thread.sleep(40);
			follow();
		}
		for (long t = 0; t < advanceMs; t += 100) {
			main.idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
			follow();
		}
		main.idle();
		follow();
	}

	/** Starts what the app asked for and closes what it finished, as the activity manager does. */
	private void follow() throws Exception {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (next.getComponent() == null) {
				System.out.println("== (to the system) " + next);
				continue;
			}
			System.out.println("== startActivity " + next.getComponent().getShortClassName() + " " + extras(next));
			launch(next);
		}
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			ActivityController<? extends Activity> done = stack.pop();
			System.out.println("== finished " + done.get().getClass().getSimpleName());
			done.pause().stop().destroy();
			if (!stack.isEmpty()) {
				stack.peek().restart().start().resume();
			}
		}
		// activities finished under the top one
		stack.removeIf(c -> {
			if (c != stack.peek() && c.get().isFinishing()) {
				c.destroy();
				return true;
			}
			return false;
		});
	}

	private static String extras(Intent intent) {
		return intent.getExtras() == null ? "" : intent.getExtras().toString();
	}

	private void press(String key) throws Exception {
		System.out.println("== key " + key);
		if (stack.isEmpty()) {
			return;
		}
		Activity activity = stack.peek().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		boolean toDialog = dialog != null && dialog.isShowing();
		if (key.startsWith("wait:")) {
			settle((long) (Double.parseDouble(key.substring(5)) * 1000));
			return;
		}
		if (key.startsWith("text:")) {
			View focused = toDialog ? dialog.getCurrentFocus() : activity.getCurrentFocus();
			if (focused instanceof EditText) {
				((EditText) focused).append(key.substring(5));
			} else {
				System.out.println("== no text field has the focus");
			}
			settle(300);
			return;
		}
		int code;
		switch (key) {
		case "up": code = KeyEvent.KEYCODE_DPAD_UP; break;
		case "down": code = KeyEvent.KEYCODE_DPAD_DOWN; break;
		case "left": code = KeyEvent.KEYCODE_DPAD_LEFT; break;
		case "right": code = KeyEvent.KEYCODE_DPAD_RIGHT; break;
		case "ok": code = KeyEvent.KEYCODE_DPAD_CENTER; break;
		case "back": code = KeyEvent.KEYCODE_BACK; break;
		case "menu": code = KeyEvent.KEYCODE_MENU; break;
		default: throw new IllegalArgumentException("unknown key " + key);
		}
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent event = new KeyEvent(action, code);
			if (toDialog) {
				dialog.dispatchKeyEvent(event);
			} else {
				activity.dispatchKeyEvent(event);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		settle(1000);
	}

	private void print(String after) {
		System.out.println("---- screen after " + after + " ----");
		if (stack.isEmpty()) {
			System.out.println("(no activity)");
			return;
		}
		Activity activity = stack.peek().get();
		System.out.println("activity: " + activity.getClass().getSimpleName());
		dump(activity.getWindow().getDecorView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + dialog.getClass().getSimpleName());
			dump(dialog.getWindow().getDecorView(), "  ");
		}
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("toast: " + toast);
		}
		lastToast = toast;
	}

	private static void dump(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String name = view.getId() > 0 ? idName(view) : "-";
			System.out.println(indent + (view.isFocused() ? "* " : "  ") + view.getClass().getSimpleName() + " "
					+ name + ": \"" + ((TextView) view).getText() + "\"");
		} else if (view.isFocused()) {
			System.out.println(indent + "* " + view.getClass().getSimpleName() + " " + idName(view) + " (focused)");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				dump(group.getChildAt(i), indent);
			}
		}
	}

	private static String idName(View view) {
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return String.valueOf(view.getId());
		}
	}
}
