/*
 * Launches PlayerActivity for the clicked cell with one VideoId extra, the Id entry of the item at
 * that position in the video collection's items list after DateUtil.toInteger.
 */
package com.mb.mayboon.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.PlayerActivity;
import com.mb.mayboon.util.DateUtil;


class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final Collection_Video videoView;

    VideoItemClickListener(Collection_Video videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent();
        // setClass on an empty Intent targets PlayerActivity just as the two-argument constructor
        // would.
        intent.setClass(videoView.getContext(), PlayerActivity.class);
        intent.putExtra("VideoId", DateUtil.toInteger(videoView.items.get(position).get("Id")));
        videoView.getContext().startActivity(intent);
    }
}
