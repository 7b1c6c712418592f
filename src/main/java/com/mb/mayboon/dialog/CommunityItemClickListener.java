/*
 * Opens CommunityContentList for a tapped entry of a CommunityMenuDialog, reading that entry's
 * Value and Name from the dialog's items list by position.
 */
package com.mb.mayboon.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mb.mayboon.CommunityContentList;
import com.mb.mayboon.entity.ZoneCategory;
import com.mb.mayboon.util.DateUtil;

class CommunityItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityMenuDialog dialog;

    CommunityItemClickListener(CommunityMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int categoryId = DateUtil.toInteger(dialog.items.get(position).get("Value"));
        String categoryName = dialog.items.get(position).get("Name");
        Intent intent = new Intent(dialog.context, CommunityContentList.class);
        // The menu type decides which extra key carries the category: the Test zone uses
        // TestCategoryId and every other type uses CommunityData_InfpTypeId; CommunityId and Title
        // are sent in both cases.
        if (dialog.menuType == ZoneCategory.Test.getCode()) {
            intent.putExtra("TestCategoryId", categoryId);
        } else {
            intent.putExtra("CommunityData_InfpTypeId", categoryId);
        }
        intent.putExtra("CommunityId", dialog.menuType);
        intent.putExtra("Title", categoryName);
        dialog.context.startActivity(intent);
    }
}
