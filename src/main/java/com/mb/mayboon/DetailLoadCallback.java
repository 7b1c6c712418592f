/*
 * Loads one journal's detail for the info screen. execute stores the detail map and appends its
 * nested JournalList to relatedList and its ArticleList to pendingList. onSuccess shows the
 * container, posts the delayed focus message, and fills in the cover, year, issue and description.
 * It also redraws the related grid when that grid has items. onComplete shows the reload view.
 */
package com.mb.mayboon;

import android.view.View;

import com.mb.mayboon.api.JournalApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;

class DetailLoadCallback implements TaskListener
{
    final MagazineInfo owner;

    DetailLoadCallback(MagazineInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess()
    {
        owner.loadInfoView.showOver();
        owner.container.setVisibility(View.VISIBLE);
        owner.handler.sendEmptyMessageDelayed(0, 100);
        if (owner.magazineInfo.size() > 0)
        {
            owner.imageLoader.displayImage(owner.magazineInfo.get("ImgSrc"), owner.coverImage, owner.imageOptions);
            String journalNumber = owner.magazineInfo.get("JournalNumber");
            // drop the leading character, then split the digits into year and issue
            String number = journalNumber.substring(1, journalNumber.length());
            // Numbers above 201337 set hasCatalog, which goes to the reader as HasCatalog.
            if (DateUtil.toInteger(number).intValue() > 201337)
                owner.hasCatalog = true;
            // For the digits 201405, year is "2014" and issue "05" becomes "5", so the title is
            // "2014第5刊". Unlike the reader's subtitle, it has no space.
            String year = number.substring(0, number.length() - 2);
            String issue = number.substring(4, number.length());
            if (issue.indexOf("0") == 0)
                issue = issue.substring(1);
            owner.title = year + "第" + issue + "刊";
            owner.yearText.setText(year);
            owner.noText.setText(issue);
            owner.msgText.setText(owner.magazineInfo.get("Description"));
        }
        if (owner.relatedList != null && owner.relatedList.size() > 0)
            owner.refreshRelatedGrid();
    }

    @Override
    public void execute()
    {
        owner.magazineInfo = JournalApi.getJournalDetail(owner.magazineId);
        // These calls append rather than replace, so running execute twice on the same owner adds
        // the entries twice.
        owner.relatedList.addAll(JsonUtil.parseNestedList(owner.magazineInfo, "JournalList"));
        owner.pendingList.addAll(JsonUtil.parseNestedList(owner.magazineInfo, "ArticleList"));
    }

    @Override
    public void onComplete()
    {
        owner.loadInfoView.showAfresh();
    }
}
