/*
 * Loads a journal's detail and its articles for the reader. execute stores the detail map in
 * currentArticle and appends its nested ArticleList entries to pageItems. onSuccess builds the
 * subtitle, page count, empty URL array and pager adapter from that, picks the start page and
 * calls startBackgroundLoad. onComplete shows the reload view.
 */
package com.mb.mayboon;

import com.mb.mayboon.adapter.ImagePagerAdapter;
import com.mb.mayboon.api.JournalApi;
import com.mb.mayboon.task.TaskListener;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;

class ArticleLoadCallback implements TaskListener
{
    final MagazineReader owner;

    ArticleLoadCallback(MagazineReader owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess()
    {
        owner.loadInfoView.showOver();
        // articleList becomes the same list object as pageItems, not a copy, so a change to one
        // shows in both.
        owner.articleList = owner.pageItems;
        if (owner.currentArticle.size() > 0)
        {
            String name = owner.currentArticle.get("JournalNumber");
            // drop the leading character, then split the digits into year and issue
            name = name.substring(1, name.length());
            // The digits are compared as one integer, so 201405 sets hasCatalog while 201301
            // leaves it as it was.
            if (DateUtil.toInteger(name).intValue() > 201337)
                owner.hasCatalog = true;
            // For the digits 201405, year is "2014" and the part from index 4 is "05". Its leading
            // zero is dropped, so the subtitle reads "2014 第5刊". The split expects six digits.
            String year = name.substring(0, name.length() - 2);
            name = name.substring(4, name.length());
            if (name.indexOf("0") == 0)
                name = name.substring(1);
            owner.subtitle = year + " " + "第" + name + "刊";
            owner.siteView.setTitle(owner.subtitle);
            String describe = owner.currentArticle.get("Description");
            describe.equals("");
        }
        owner.articleCount = owner.articleList.size();
        // Every slot starts as null, one for each article; ReaderBackgroundTask fills each slot
        // from that article's ImgSrc.
        owner.imageUrls = new String[owner.articleCount];
        owner.pagerAdapter = new ImagePagerAdapter(owner, owner.imageUrls);
        // An articleId of zero or less keeps currentIndex unchanged. Otherwise the first article
        // whose ArticleId matches becomes the start page, and when none matches currentIndex also
        // stays as it was.
        if(owner.articleId > 0)
        {
            for(int i = 0; i < owner.articleCount; i++)
                if(DateUtil.toInteger(owner.articleList.get(i).get("ArticleId")).intValue() == owner.articleId)
                {    
                    owner.currentIndex = i;
                    break;                    
                }    
        }
        owner.leftPageCount.setText(owner.articleCount + "");
        owner.rightPageCount.setText(owner.articleCount + "");
        owner.startBackgroundLoad();
    }

    @Override
    public void execute()
    {
        owner.currentArticle = JournalApi.getJournalDetail(owner.magazineId);
        owner.pageItems.addAll(JsonUtil.parseNestedList(owner.currentArticle, "ArticleList"));
    }

    @Override
    public void onComplete()
    {
        owner.loadInfoView.showAfresh();
    }
}
