/*
 * Starts DrugInfo for the clicked grid cell, passing the item's Id entry converted by
 * DateUtil.toInteger and its Name entry, both read from the drug collection's items list at the
 * clicked position.
 */
package com.mb.mayboon.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.DrugInfo;
import com.mb.mayboon.util.DateUtil;


class DrugItemClickListener implements AdapterView.OnItemClickListener {
    final Collection_Drug drugView;

    DrugItemClickListener(Collection_Drug drugView) {
        this.drugView = drugView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent(drugView.getContext(), DrugInfo.class);
        intent.putExtra("DrugId", DateUtil.toInteger(drugView.items.get(position).get("Id")));
        intent.putExtra("DrugName", drugView.items.get(position).get("Name"));
        drugView.getContext().startActivity(intent);
    }
}
