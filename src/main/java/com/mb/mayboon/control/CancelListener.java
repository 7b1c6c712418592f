/*
 * When the dialog is cancelled, marks the player's controls as hidden and resumes the video view.
 */
package com.mb.mayboon.control;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final BVideoPlayerControl control;

    CancelListener(BVideoPlayerControl control) {
        this.control = control;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.control.controlsShown = false;
        this.control.videoView.resume();
    }
}
