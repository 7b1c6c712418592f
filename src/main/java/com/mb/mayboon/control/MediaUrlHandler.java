/*
 * Reads the URL stored under MediaUrl, the key MediaUrlFetcher writes, parses it and passes it to
 * playUri.
 */
package com.mb.mayboon.control;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class MediaUrlHandler extends Handler {
    final BVideoPlayerControl control;

    MediaUrlHandler(BVideoPlayerControl control) {
        this.control = control;
    }

    @Override
    public void handleMessage(Message msg) {
        String url = msg.getData().getString("MediaUrl");
        this.control.playUri(Uri.parse(url));
    }
}
