/*
 * Stores the info view's line count in DataBaseInfo, replacing rather than adding.
 */
package com.mb.mayboon.view;

class LineCountTask implements Runnable {
    final DataBaseInfo info;

    LineCountTask(DataBaseInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        info.lineCount = info.infoView.getLineCount();
    }
}
