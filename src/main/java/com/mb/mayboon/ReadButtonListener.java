/*
 * The read button restarts the owner's load task and opens the reader with the magazine id, title,
 * catalog flag and pendingList as the article list.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ReadButtonListener implements View.OnClickListener
{
    final MagazineInfo owner;

    ReadButtonListener(MagazineInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.startLoadTask();
        Intent intent = new Intent(owner, MagazineReader.class);
        intent.putExtra("MagazineId", owner.magazineId);
        intent.putExtra("Title", owner.title);
        intent.putExtra("HasCatalog", owner.hasCatalog);
        // The cast sends pendingList as a Serializable ArrayList extra, so it must be an ArrayList
        // at runtime or the cast throws.
        intent.putExtra("ArticleList", (ArrayList) owner.pendingList);
        owner.startActivity(intent);
    }
}
