/*
 * Callback with one hook that takes no argument and one that receives an int position.
 */
package com.mb.mayboon.control;

public interface PlaybackEventListener {
    void onPlaybackEvent();

    void onPlaybackEventCode(int position);
}
