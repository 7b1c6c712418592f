/*
 * Sends taps on the playlist to PlaybillDialog.selectIndex, subject to the two checks below.
 */
package com.mb.mayboon.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.entity.ShowcaseList;
import com.mb.mayboon.util.DateUtil;

import java.util.Map;

class PlaybillItemClickListener implements AdapterView.OnItemClickListener {
    final PlaybillDialog dialog;

    PlaybillItemClickListener(PlaybillDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the current entry does nothing, so it neither re-reports the entry nor starts
        // another play-count task.
        if (position != dialog.currentIndex) {
            Map<String, String> item = dialog.playbills.get(position);
            int category = DateUtil.toInteger(item.get("Category"));
            // skip entries of category 0 or NoteList
            if (category != 0
                    && category != ShowcaseList.NoteList.getCode()) {
                dialog.selectIndex(position);
            }
        }
    }
}
