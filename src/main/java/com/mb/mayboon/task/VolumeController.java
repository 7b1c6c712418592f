/*
 * Moves the music stream volume one step up or down with the system volume UI and sound. It then
 * tells an optional listener whether the stream is now at 0 or not.
 */
package com.mb.mayboon.task;

import android.content.Context;
import android.media.AudioManager;

import com.mb.mayboon.util.LogUtil;

public class VolumeController {

	/**
	 * Static and fetched from the first context given; later instances reuse it.
	 */
	private static AudioManager audioManager;

	private int streamType = AudioManager.STREAM_MUSIC;
	private int volumeFlags = AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND;

	private VolumeListener listener;

	public VolumeController(Context context) {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(
					Context.AUDIO_SERVICE);
		}
	}

	public boolean adjustVolume(int direction) {

		// Any other direction changes nothing but still notifies the listener and returns true.
		if (AudioManager.ADJUST_RAISE == direction) {
			audioManager.adjustStreamVolume(streamType,
					AudioManager.ADJUST_RAISE, volumeFlags);
		} else if (AudioManager.ADJUST_LOWER == direction) {
			audioManager.adjustStreamVolume(streamType,
					AudioManager.ADJUST_LOWER, volumeFlags);
		}

		if(listener != null){
			// Read after the adjustment, so lowering from 1 to 0 reports muted.
			if (getVolume() == 0) {
				listener.onMuted();
			} else {
				listener.onUnmuted();
			}
		}
		
		return true;
	}

	public int getVolume() {
		int currentVolume = audioManager.getStreamVolume(streamType);
		LogUtil.log("currentVolume:" + currentVolume);
		return currentVolume;
	}

	public void setListener(VolumeListener listener) {
		this.listener = listener;
	}
}
