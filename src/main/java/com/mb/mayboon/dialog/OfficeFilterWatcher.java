/*
 * Rebuilds the office picker's visible list each time the filter text changes. It keeps the
 * entries whose FirstLetter or FullLetter begins with the lower-cased text, or whose OfficeName
 * contains it, and then refreshes the adapter.
 */
package com.mb.mayboon.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Map;

/**
 * Callback to change the content in the dialog as input is changing
 */
class OfficeFilterWatcher implements TextWatcher {
    final OfficePickerDialog dialog;

    OfficeFilterWatcher(OfficePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the filter text is lower-cased here. OfficeName is compared as it is, so the
        // contains test is case-sensitive while the two letter fields match without regard to
        // case.
        String filterText = s.toString().toLowerCase();
        if (dialog.shownOffices != null) {
            dialog.shownOffices.clear();
            // If no offices are loaded, shownOffices stays cleared and the adapter is not
            // notified.
            if (dialog.allOffices != null && dialog.allOffices.size() > 0) {
                for (Map<String, String> item : dialog.allOffices) {
                    String firstLetter = item.get("FirstLetter").toLowerCase();
                    String fullLetter = item.get("FullLetter").toLowerCase();
                    String officeName = item.get("OfficeName");
                    if (firstLetter.startsWith(filterText) || fullLetter.startsWith(filterText)
                            || officeName.indexOf(filterText) != -1) {
                        dialog.shownOffices.add(item);
                    }
                }
                // An empty filter already matches every entry, because every string starts with
                // and contains the empty string; resetFilter then rebuilds the same full list in
                // allOffices order.
                if ("".equals(filterText)) {
                    dialog.resetFilter();
                }
                dialog.adapter.notifyDataSetChanged();
            }
        }
    }
}
