/*
 * Opens HospitalInfo for the clicked cell with three extras taken from the item at that position
 * in the hospital collection's items list: Name as stored, Id through DateUtil.toInteger and
 * Address through DateUtil.toStr.
 */
package com.mb.mayboon.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.HospitalInfo;
import com.mb.mayboon.util.DateUtil;


class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    final Collection_Hospital hospitalView;

    HospitalItemClickListener(Collection_Hospital hospitalView) {
        this.hospitalView = hospitalView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent(hospitalView.getContext(), HospitalInfo.class);
        // Items are looked up by the clicked position, so the adapter must show them in list
        // order.
        intent.putExtra("HospitalName", hospitalView.items.get(position).get("Name"));
        intent.putExtra("HospitalId", DateUtil.toInteger(hospitalView.items.get(position).get("Id")));
        intent.putExtra("Address", DateUtil.toStr(hospitalView.items.get(position).get("Address")));
        hospitalView.getContext().startActivity(intent);
    }
}
