/*
 * Highlights a newly selected related item with the owner's padding values as margins, but only
 * while the grid has focus. A selection change made without focus, such as the reset to item 0,
 * draws no highlight.
 */
package com.mb.mayboon;

import android.view.View;
import android.widget.AdapterView;

class RelatedItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    final MagazineInfo owner;

    RelatedItemSelectedListener(MagazineInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        if(owner.relatedGrid.hasFocus())
            owner.focusManager.highlightViewWithMargins(view, owner.paddingLeft, owner.paddingRight,
                                            owner.paddingTop, owner.paddingBottom);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
