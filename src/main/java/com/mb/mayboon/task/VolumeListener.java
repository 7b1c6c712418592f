/*
 * VolumeController calls these after each adjustment: onMuted at level 0, otherwise onUnmuted.
 */
package com.mb.mayboon.task;

public interface VolumeListener {

	void onUnmuted();

	void onMuted();

}
