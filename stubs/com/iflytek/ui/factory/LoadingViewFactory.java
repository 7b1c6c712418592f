package com.iflytek.ui.factory;

import android.content.Context;

import com.iflytek.ui.view.CurveState;
import com.iflytek.ui.view.LoadingState;
import com.iflytek.ui.view.RecordingState;
import com.iflytek.ui.view.ViewState;

/**
 * Stand-in for the iFlytek speech SDK's LoadingViewFactory: one factory whose providers ("loading",
 * "recording", "connecting") make the plain view states of com.iflytek.ui.view; recording uses the
 * curve mode unless setRecordingMode says otherwise. Not the vendor's code.
 */
public class LoadingViewFactory {
	private static final LoadingViewFactory instance = new LoadingViewFactory();
	private ViewMode recordingMode = ViewMode.curve;

	public static LoadingViewFactory getInstance() {
		return instance;
	}

	public Provider getProvider(String name) {
		return new Provider("recording".equals(name) ? recordingMode : ViewMode.normal);
	}

	/** The SDK's settings choose the recording mode: curve (the default here) or normal bars. */
	public void setRecordingMode(ViewMode mode) {
		recordingMode = mode;
	}

	public static class Provider {
		private final ViewMode mode;

		Provider(ViewMode mode) {
			this.mode = mode;
		}

		public String getMode() {
			return mode.name();
		}

		public ViewState createLoadingView(Context context) {
			return new LoadingState(context);
		}

		public ViewState createConnectingView(Context context) {
			return new LoadingState(context);
		}

		public ViewState createRecordingView(Context context) {
			return mode == ViewMode.curve ? new CurveState(context) : new RecordingState(context);
		}
	}
}
