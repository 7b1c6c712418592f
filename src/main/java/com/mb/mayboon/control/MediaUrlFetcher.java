/*
 * Calls VideoApi.getHlsUrl for the video key until it returns a URL. The URL then goes to the
 * control's prepareHandler in a Bundle under the key MediaUrl, unless the play mode became
 * PLAYER_STOP in the meantime.
 */
package com.mb.mayboon.control;

import android.os.Bundle;
import android.os.Message;

import com.mb.mayboon.api.VideoApi;
import com.mb.mayboon.util.LogUtil;

// Resolves the media URL with up to 10 attempts, one second apart.
class MediaUrlFetcher implements Runnable {
    final BVideoPlayerControl control;
    private final String videoKey;

    MediaUrlFetcher(BVideoPlayerControl control, String videoKey) {
        this.control = control;
        this.videoKey = videoKey;
    }

    @Override
    public void run() {
        String mediaUrl = null;
        int i = 0;
        while (i < 10 && mediaUrl == null) {
            i++;
            mediaUrl = VideoApi.getHlsUrl(this.videoKey);
            LogUtil.log("mediaUrl...." + i);
            // Each failed call, the tenth included, is followed by a one-second sleep, so ten
            // failures take about ten seconds; an interrupt is printed and the loop goes on.
            if (mediaUrl == null) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtil.log("mediaUrl:" + mediaUrl + ", PlayerOperate:" + String.valueOf(this.control.playMode));
        if (mediaUrl != null && this.control.playMode != PlayerMode.PLAYER_STOP) {
            // A newly created Message keeps what at 0.
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("MediaUrl", mediaUrl);
            msg.setData(data);
            this.control.prepareHandler.sendMessage(msg);
        }
    }
}
