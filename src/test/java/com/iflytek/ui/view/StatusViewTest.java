/*
 * Drives StatusView through its states and checks what it draws by rendering it into a 100x100
 * bitmap and counting rows that hold paint. The checks cover visibility and the state each show
 * call picks, volume reaching only the state on screen, a touch reaching the state's onTap, and
 * the state's handler invalidating the view.
 */
package com.iflytek.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ui.factory.LoadingViewFactory;
import com.iflytek.ui.factory.ViewMode;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make drawing really set bitmap pixels, and paintedRows depends on that.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class StatusViewTest {

	private StatusView view;

	@Before
	public void newView() {
		view = new StatusView(RuntimeEnvironment.getApplication());
		// The view is laid out at the same 100x100 size as the bitmap that paintedRows draws it
		// into.
		view.layout(0, 0, 100, 100);
		// Starting GONE lets each show call's switch to VISIBLE be seen.
		view.setVisibility(View.GONE);
	}

	/** Rows of a 100x100 picture of the view (or of one state) that hold any paint. */
	private int paintedRows(ViewState state) {
		// A new ARGB_8888 bitmap is fully transparent, so any pixel that is not 0 was painted.
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (state == null)
			view.draw(canvas);
		else
			state.draw(canvas, new Rect(0, 0, 100, 100));
		Set<Integer> rows = new HashSet<Integer>();
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 100; x++)
				if (bitmap.getPixel(x, y) != 0)
					rows.add(y);
		// Counting rows rather than pixels separates a flat line (a few rows however wide) from a
		// wave (most of the 100 rows).
		return rows.size();
	}

	@Test
	public void loadingAndConnectingShowTheirStateAndDrawIt() {
		view.showLoading();
		assertEquals(View.VISIBLE, view.getVisibility());
		assertTrue(view.currentState instanceof LoadingState);
		assertTrue(paintedRows(null) > 0);

		// Kept so the connecting state can be shown to be a different object from the loading one.
		ViewState loading = view.currentState;
		view.setVisibility(View.GONE);
		view.showConnecting();
		assertEquals(View.VISIBLE, view.getVisibility());
		assertTrue(view.currentState != loading && view.currentState instanceof LoadingState);
		assertTrue(paintedRows(null) > 0);
	}

	@Test
	public void recordingTakesTheModesViewAndVolumeReachesOnlyTheStateOnScreen() {
		view.showRecording();
		assertEquals(View.VISIBLE, view.getVisibility());
		ViewState curve = view.currentState;
		assertTrue(curve instanceof CurveState);
		assertTrue(paintedRows(null) < 10); // volume 0: a flat line
		view.setVolumeLevel(30);
		assertTrue(paintedRows(null) > 50); // a wave over the height

		view.showLoading();
		// The curve is drawn directly below and still spans over 50 rows, so this level reached
		// only the loading state now on screen.
		view.setVolumeLevel(0); // the curve is hidden now and keeps its level
		assertTrue(paintedRows(curve) > 50);

		// The factory is a shared singleton, so the finally block puts back the curve mode that
		// the first part of this test depends on.
		LoadingViewFactory.getInstance().setRecordingMode(ViewMode.normal);
		try {
			view.showRecording();
			assertTrue(view.currentState instanceof RecordingState);
		} finally {
			LoadingViewFactory.getInstance().setRecordingMode(ViewMode.curve);
		}
	}

	@Test
	public void aTapReachesTheState() {
		final int[] taps = {0};
		view.currentState = new ViewState(view.getContext()) {
			@Override
			public void draw(Canvas canvas, Rect bounds) {
			}

			@Override
			public void onTap() {
				taps[0]++;
			}
		};
		view.setVisibility(View.VISIBLE);
		// A single ACTION_DOWN is enough to count one tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(1, taps[0]);
	}

	@Test
	public void stateHandlerRedrawsTheView() {
		view.showLoading();
		// The flag set by showLoading is cleared first, so only invalidations from the messages
		// run by idle() count.
		shadowOf(view).clearWasInvalidated();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(view).wasInvalidated());
	}
}
