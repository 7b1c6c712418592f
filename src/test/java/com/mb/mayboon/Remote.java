package com.mb.mayboon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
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
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Acts as the remote control and the activity manager for the app hosted in Robolectric: launches activities,
 * follows each one the app starts or finishes, sends keys to the current screen (the showing dialog first) and lets
 * background work and timers run between keys. Used by the start command (AppRun) and by the tests.
 */
public class Remote {

	/**
	 * The top is the activity in front; every entry has been set up and not yet destroyed.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/** Every Intent the app started, in order (system intents included). */
	public final List<Intent> started = new ArrayList<>();

	/** Launches the manifest's MAIN/LAUNCHER activity, as the launcher does. */
	public Activity launcher() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Takes the first match; with no MAIN/LAUNCHER activity in the manifest, get(0) throws.
		main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
		return launch(main);
	}

	public Activity launch(Class<? extends Activity> cls) {
		return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	public Activity launch(Intent intent) {
		Class<? extends Activity> cls;
		try {
			// The intent must name its component; follow passes only intents that have one.
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		// The old top pauses before the new activity is set up and stops only after it has
		// resumed, the order a device uses.
		if (!stack.isEmpty()) {
			stack.peek().pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		if (!stack.isEmpty()) {
			stack.peek().stop();
		}
		stack.push(controller);
		// Runs what setup posted and follows any activity the new one starts at once.
		settle(0);
		return controller.get();
	}

	/** The Intent the app started last. */
	public Intent lastStarted() {
		// Throws when the app has started nothing yet.
		return started.get(started.size() - 1);
	}

	/** The activity on top, or null when all are closed. */
	public Activity current() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** The showing dialog, or null. */
	public Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// a dialog of an activity that another covers (or that has closed) is not in front
		Context owner = dialog == null ? null : dialog.getContext();
		while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		// A dialog whose context leads to no activity counts as in front.
		return dialog != null && dialog.isShowing() && (!(owner instanceof Activity) || owner == current()) ? dialog : null;
	}

	/** Settles, moving the app's clock by stepMs each round, until done holds (at most 20 rounds). */
	public void settleUntil(BooleanSupplier done, long stepMs) {
		// done is checked before each round, so if it holds at once nothing runs; past 20 rounds
		// the method returns without failing.
		for (int round = 0; round < 20 && !done.getAsBoolean(); round++) {
			settle(stepMs);
		}
	}

	/** Runs the main looper, gives background threads real time, and lets the app's clock move by advanceMs. */
	public void settle(long advanceMs) {
		try {
			// 25 rounds of 40 ms give background threads about one second of real time, and
			// following after each round launches what they started along the way.
			for (int round = 0; round < 25; round++) {
				runMain(0);
				Thread.sleep(40);
				follow();
			}
			// The clock moves in whole 100 ms steps, so 250 takes three steps and moves it 300 ms.
			for (long t = 0; t < advanceMs; t += 100) {
				runMain(100);
				frame(current());
				Thread.sleep(10);
				follow();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		runMain(0);
		follow();
		Exits.rethrow();
	}

	/**
	 * Runs the main looper's tasks that fall due within the next ms (0: those due now), as ShadowLooper's idle and
	 * idleFor do. A task that posts itself again at once until the clock reaches some time (a Gallery's fling) would
	 * make those spin for ever on the stopped clock, so after 100 tasks in a row the clock moves one frame (16 ms).
	 */
	private static void runMain(long ms) {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// end is fixed before any task runs, so the clock jumps made below count against the
		// window.
		long end = SystemClock.uptimeMillis() + ms;
		for (int n = 1;; n++) {
			if (main.isIdle()) {
				long next = main.getNextScheduledTaskTime().toMillis();
				long now = SystemClock.uptimeMillis();
				// Stops when nothing is scheduled past now or the next task falls after the
				// window.
				if (next <= now || next > end) {
					break;
				}
				// Jumps straight to the next task's time instead of stepping through the gap.
				ShadowSystemClock.advanceBy(Duration.ofMillis(next - now));
			} else {
				main.runOneTask();
				if (n % 100 == 0) {
					ShadowSystemClock.advanceBy(Duration.ofMillis(16));
				}
			}
		}
		// The clock always ends at end, e.g. 5000 + 100 ends at 5100 even when no task ran.
		if (SystemClock.uptimeMillis() < end) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
		}
	}

	/**
	 * What drawing a frame does on a device for views that scroll by animation (Robolectric draws nothing): each view's
	 * computeScroll, so that e.g. a HorizontalScrollView's smoothScrollTo moves on.
	 */
	private static void frame(Activity activity) {
		if (activity != null) {
			computeScroll(activity.getWindow().getDecorView());
		}
	}

	private static void computeScroll(View view) {
		view.computeScroll();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				computeScroll(((ViewGroup) view).getChildAt(i));
			}
		}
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
			// launch settles again, so this follows recursively any activities the new one starts.
			launch(next);
		}
		// Loops because closing one can uncover another that has also finished; each uncovered one
		// restarts only if it is now on top.
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			ActivityController<? extends Activity> done = stack.pop();
			System.out.println("== finished " + done.get().getClass().getSimpleName());
			done.pause().stop().destroy();
			if (!stack.isEmpty()) {
				stack.peek().restart().start().resume();
			}
		}
		// Finished activities below the top leave the stack without lifecycle calls.
		stack.removeIf(c -> c != stack.peek() && c.get().isFinishing());
	}

	/** Sends one key: up down left right ok back menu del, text:chars into the focused field, or wait:seconds. */
	public void press(String key) {
		System.out.println("== key " + key);
		if (key.startsWith("wait:")) {
			// "wait:1.5" settles 1500 ms.
			settle((long) (Double.parseDouble(key.substring(5)) * 1000));
			return;
		}
		Activity activity = current();
		if (activity == null) {
			return;
		}
		Dialog dialog = dialog();
		if (key.startsWith("text:") || key.equals("del")) {
			// the window's own focus: Robolectric's Activity.getCurrentFocus answers null
			View focused = (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView().findFocus();
			if (!(focused instanceof EditText)) {
				System.out.println("== no text field has the focus");
			} else if (key.equals("del")) {
				// the device keyboard's delete key, with the cursor at the end, where text: types
				((EditText) focused).setSelection(((EditText) focused).length());
				focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
				focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
			} else {
				((EditText) focused).append(key.substring(5));
			}
			// Lets the field's listeners and any search they post run.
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
			// the window in front now takes the key: a dialog that the key's down opened takes its up, as on a device
			dialog = dialog();
			// what a real Activity.getCurrentFocus answers (Robolectric's answers only what a test set)
			shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
			boolean used = dialog != null ? dialog.dispatchKeyEvent(event) : activity.dispatchKeyEvent(event);
			// Only a down that no view used moves the focus; an up never does.
			if (!used && action == KeyEvent.ACTION_DOWN) {
				moveFocus((dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView(), code);
			}
			// Runs what the down posted, so a dialog it opened is seen before the up is sent.
			runMain(0);
		}
		// Every arrow, ok, back or menu key is followed by one second of app time.
		settle(1000);
	}

	/** What the system does with an arrow key no view used (ViewRootImpl's focus navigation): moves the focus. */
	private static void moveFocus(View root, int code) {
		int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN
				? View.FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
				: code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
		View focused = root.findFocus();
		// A key other than an arrow moves nothing.
		if (direction == 0) {
			return;
		} else if (focused == null) {
			// With nothing focused the arrow only puts the focus on the default view.
			root.restoreDefaultFocus();
			return;
		}
		View next = focused.focusSearch(direction);
		if (next != null && next != focused && root instanceof ViewGroup) {
			// The old focus's rect, turned into next's coordinates, lets next pick its child
			// nearest to where the focus was.
			Rect rect = new Rect();
			focused.getFocusedRect(rect);
			((ViewGroup) root).offsetDescendantRectToMyCoords(focused, rect);
			((ViewGroup) root).offsetRectIntoDescendantCoords(next, rect);
			next.requestFocus(direction, rect);
		}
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
		// A view that is not VISIBLE is skipped together with all its children.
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
		// A view with no id prints "-".
		if (view.getId() <= 0) {
			return "-";
		}
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			// An id with no resource entry name prints as its number.
			return String.valueOf(view.getId());
		}
	}

	/** Closes what is still open. */
	public void close() {
		// Closes from the top down; an activity the app already tore down is skipped.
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
