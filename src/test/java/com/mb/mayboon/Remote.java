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
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Acts as the remote control and the activity manager for the app hosted in Robolectric: launches activities,
 * follows each one the app starts or finishes, sends keys to the current screen (the showing dialog first) and lets
 * background work and timers run between keys. Used by the start command (AppRun) and by the tests.
 */
public class Remote {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/** Every Intent the app started, in order (system intents included). */
	public final List<Intent> started = new ArrayList<>();

	/** Launches the manifest's MAIN/LAUNCHER activity, as the launcher does. */
	public Activity launcher() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
		return launch(main);
	}

	public Activity launch(Class<? extends Activity> cls) {
		return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	public Activity launch(Intent intent) {
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		if (!stack.isEmpty()) {
			stack.peek().pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		if (!stack.isEmpty()) {
			stack.peek().stop();
		}
		stack.push(controller);
		settle(0);
		return controller.get();
	}

	/** The activity on top, or null when all are closed. */
	public Activity current() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** The showing dialog, or null. */
	public Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Runs the main looper, gives background threads real time, and lets the app's clock move by advanceMs. */
	public void settle(long advanceMs) {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		try {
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
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		main.idle();
		follow();
		Exits.rethrow();
	}

	/** Starts what the app asked for and closes what it finished, as the activity manager does. */
	private void follow() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			started.add(next);
			if (next.getComponent() == null) {
				System.out.println("== (to the system) " + next);
				continue;
			}
			System.out.println("== startActivity " + next.getComponent().getShortClassName()
					+ (next.getExtras() == null ? "" : " " + next.getExtras()));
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
		stack.removeIf(c -> c != stack.peek() && c.get().isFinishing());
	}

	/** Sends one key: up down left right ok back menu, text:chars into the focused field, or wait:seconds. */
	public void press(String key) {
		System.out.println("== key " + key);
		if (key.startsWith("wait:")) {
			settle((long) (Double.parseDouble(key.substring(5)) * 1000));
			return;
		}
		Activity activity = current();
		if (activity == null) {
			return;
		}
		Dialog dialog = dialog();
		if (key.startsWith("text:")) {
			View focused = dialog != null ? dialog.getCurrentFocus() : activity.getCurrentFocus();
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
			if (dialog != null) {
				dialog.dispatchKeyEvent(event);
			} else {
				activity.dispatchKeyEvent(event);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		settle(1000);
	}

	public void press(String... keys) {
		for (String key : keys) {
			press(key);
		}
	}

	/** The current screen as text: activity, showing dialog, each visible text with its view id, '*' on focus. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		Activity activity = current();
		if (activity == null) {
			return "(no activity)\n";
		}
		out.append("activity: ").append(activity.getClass().getSimpleName()).append('\n');
		dump(activity.getWindow().getDecorView(), out);
		Dialog dialog = dialog();
		if (dialog != null) {
			out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
			dump(dialog.getWindow().getDecorView(), out);
		}
		return out.toString();
	}

	private static void dump(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.append(view.isFocused() ? "  * " : "    ").append(view.getClass().getSimpleName()).append(' ')
					.append(idName(view)).append(": \"").append(((TextView) view).getText()).append("\"\n");
		} else if (view.isFocused()) {
			out.append("  * ").append(view.getClass().getSimpleName()).append(' ').append(idName(view))
					.append(" (focused)\n");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				dump(group.getChildAt(i), out);
			}
		}
	}

	private static String idName(View view) {
		if (view.getId() <= 0) {
			return "-";
		}
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return String.valueOf(view.getId());
		}
	}

	/** Closes what is still open. */
	public void close() {
		while (!stack.isEmpty()) {
			ActivityController<? extends Activity> c = stack.pop();
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already torn down by the app
			}
		}
	}
}
