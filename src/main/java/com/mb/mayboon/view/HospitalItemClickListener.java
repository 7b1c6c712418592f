package com.mb.mayboon.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.HospitalInfo;
import com.mb.mayboon.util.DateUtil;

import java.util.Map;

/**
 * Opens hospital details from the "Name", "Id" and "Address" keys of the clicked entry.
 */
class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    final Collection_Hospital hospitalView;

    HospitalItemClickListener(Collection_Hospital hospitalView) {
        this.hospitalView = hospitalView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent(hospitalView.getContext(), HospitalInfo.class);
        // Name is cast directly, so a non-string value throws ClassCastException.
        intent.putExtra("HospitalName", (String) ((Map) hospitalView.items.get(position)).get("Name"));
        intent.putExtra("HospitalId", DateUtil.toInteger(((Map) hospitalView.items.get(position)).get("Id")));
        intent.putExtra("Address", DateUtil.toStr(((Map) hospitalView.items.get(position)).get("Address")));
        hospitalView.getContext().startActivity(intent);
    }
}
