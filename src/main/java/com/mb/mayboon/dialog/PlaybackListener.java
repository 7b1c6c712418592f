package com.mb.mayboon.dialog;

/**
 * Receives play, pause and seek commands from PlayerControlDialog.
 */
public interface PlaybackListener
{
	void onPlay();

	void onPause();

	void onSeek(int direction);

	void onSeekEnd();
}
