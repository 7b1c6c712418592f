package com.mb.mayboon.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.DrugInfo;
import com.mb.mayboon.util.DateUtil;

import java.util.Map;

/**
 * Opens drug details from the "Id" and "Name" keys.
 */
class DrugItemClickListener implements AdapterView.OnItemClickListener {
    final Collection_Drug drugView;

    DrugItemClickListener(Collection_Drug drugView) {
        this.drugView = drugView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent(drugView.getContext(), DrugInfo.class);
        intent.putExtra("DrugId", DateUtil.toInteger(((Map) drugView.items.get(position)).get("Id")));
        // Direct String cast; a non-string Name throws ClassCastException.
        intent.putExtra("DrugName", (String) ((Map) drugView.items.get(position)).get("Name"));
        drugView.getContext().startActivity(intent);
    }
}
