package com.iflytek.ui.factory;

/**
 * Stand-in for the iFlytek speech SDK's recording view modes: normal shows volume bars
 * (RecordingState), curve a volume curve (CurveState). Not the vendor's code.
 */
public enum ViewMode {
	normal, curve
}
