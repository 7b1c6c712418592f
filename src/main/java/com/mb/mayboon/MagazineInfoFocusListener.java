/*
 * When the related grid loses focus, its selection goes back to the first item. When it gains
 * focus, the selected item is highlighted, using the owner's four padding values as margins.
 */
package com.mb.mayboon;

import android.view.View;

class MagazineInfoFocusListener implements View.OnFocusChangeListener
{
    final MagazineInfo owner;

    MagazineInfoFocusListener(MagazineInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(!hasFocus)
            owner.relatedGrid.setSelection(0);
        else
            owner.focusManager.highlightViewWithMargins(owner.relatedGrid.getSelectedView(), owner.paddingLeft,
                                            owner.paddingRight, owner.paddingTop, owner.paddingBottom);
    }
}
