package com.lanvalor.firetextphotoframe;

import android.view.View;

/**
 * Click handler for one adapter row: records the row as selected, refreshes the adapter, then
 * reports the index to its listener.
 */
class ItemClickListener implements View.OnClickListener {
    final FilterAdapter owner;
    final int index;

    ItemClickListener(FilterAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The selection is stored as a String form of the index, so any comparison elsewhere must
        // use the same string form.
        owner.selectedIndex = String.valueOf(index);
        owner.notifyDataSetChanged();
        // The owner's listener must be set before any click, or this throws a
        // NullPointerException.
        owner.listener.onFilterSelected(index);
    }
}
