package com.mb.mayboon;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.util.DateUtil;

import java.util.Map;

/**
 * Moves the similarity bars one step: every pending item shows the current percent, and an item is
 * finished once percent reaches its MatchDegree.
 */
class MatchedDiseaseHandler extends Handler
{
    final MatchedDiseaseList owner;

    MatchedDiseaseHandler(MatchedDiseaseList owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        owner.resultList.clear();
        for (Map<String, String> entry : owner.pendingList)
        {
            // Index is the position in the list. getChildAt counts from the first row on screen,
            // so a row off screen has no view and only its progress is kept.
            int index = Integer.parseInt(entry.get("Index"));
            View itemView = owner.listView.gridView.getChildAt(index - owner.listView.gridView.getFirstVisiblePosition());
            if (itemView != null)
            {
                owner.similarityText = (TextView) itemView.findViewById(R.id.tvSimilarityValue);
                owner.progressImage = (ImageView) itemView.findViewById(R.id.ivProgressBarMatch);
                owner.similarityText.setText(owner.percent + "%");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.progressImage.getLayoutParams();
                params.width = owner.barWidth(owner.percent);
                owner.progressImage.setLayoutParams(params);
            }
            // MatchDegree may be a decimal such as "57.1"; its whole percent ends the item.
            if (owner.percent >= (int) DateUtil.toFloat(entry.get("MatchDegree")))
            {
                owner.dataList.get(index).put("Similarity_p", owner.percent + "");
                owner.resultList.add(entry);
            }
        }
        // Finished items are removed after the loop so the list is not changed while it is walked.
        owner.pendingList.removeAll(owner.resultList);
        if (owner.pendingList.size() > 0)
        {
            // Calls run() directly, not on a thread, so the next step is queued right away with no
            // delay.
            owner.refreshRunnable.run();
        }
        else
        {
            owner.percent = 0;
            owner.canLoadMore = true;
            owner.listView.gridView.setEnabled(true);
        }
    }
}
