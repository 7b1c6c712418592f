/*
 * Connects dialog playback callbacks to the player: play and pause go to the video view, and
 * seeking moves only the progress bar until onSeekEnd applies it.
 */
package com.mb.mayboon.control;

import com.mb.mayboon.dialog.PlaybackListener;

class PlaybackControlListener implements PlaybackListener {
    final BVideoPlayerControl control;

    PlaybackControlListener(BVideoPlayerControl control) {
        this.control = control;
    }

    @Override
    public void onPlay() {
        this.control.videoView.resume();
    }

    @Override
    public void onPause() {
        this.control.videoView.pause();
    }

    // flag -1 steps back, 1 steps forward, by 10 progress units each
    @Override
    public void onSeek(int flag) {
        // Pending message 1 is dropped while seeking, and onSeekEnd sends it again after seekTo.
        this.control.playbackHandler.removeMessages(1);
        int progress = this.control.mediaProgress.getProgress();
        if (flag == -1) {
            if (progress > 10) {
                this.control.mediaProgress.setProgress(progress - 10);
            }
        } else if (flag == 1 && progress < this.control.duration - 10) {
            this.control.mediaProgress.setProgress(progress + 10);
        }
    }

    @Override
    public void onSeekEnd() {
        this.control.videoView.seekTo(this.control.mediaProgress.getProgress());
        this.control.playbackHandler.sendEmptyMessage(1);
    }
}
