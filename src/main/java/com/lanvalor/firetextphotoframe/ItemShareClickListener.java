/*
 * Forwards a share-button tap to the adapter's ItemActionListener with the position captured when
 * the row was bound.
 */
package com.lanvalor.firetextphotoframe;

import android.view.View;

class ItemShareClickListener implements View.OnClickListener {
    final CreationsAdapter adapter;
    final int position;

    ItemShareClickListener(CreationsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onShareRequested(position);
    }
}
