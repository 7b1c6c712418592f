/*
 * Opens a magazine from the list by converting the clicked item's Id to an integer and passing it
 * as MagazineId to the MagazineInfo screen.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.util.DateUtil;

class MagazineListItemClickListener implements AdapterView.OnItemClickListener
{
    final MagazineList owner;

    MagazineListItemClickListener(MagazineList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long dbId)
    {
        Intent intent = new Intent();
        intent.setClass(owner, MagazineInfo.class);
        // position indexes dataList directly, so the grid must show items in dataList order.
        intent.putExtra("MagazineId", DateUtil.toInteger(owner.dataList.get(position).get("Id")));
        owner.startActivity(intent);
    }
}
