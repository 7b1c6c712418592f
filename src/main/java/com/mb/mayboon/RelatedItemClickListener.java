/*
 * Opens a related journal by passing the clicked item's Id from relatedList as MagazineId to a new
 * MagazineInfo screen. The current screen is finished, so back does not return to it.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.util.DateUtil;

class RelatedItemClickListener implements AdapterView.OnItemClickListener
{
    final MagazineInfo owner;

    RelatedItemClickListener(MagazineInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {            
        Intent intent = new Intent();
        intent.setClass(owner, MagazineInfo.class);
        intent.putExtra("MagazineId", DateUtil.toInteger(owner.relatedList.get(position).get("Id")));
        owner.startActivity(intent);
        owner.finish();
        owner.finish();
    }
}
