/*
 * Bound to one row position. A tap parses that row's path into AppConfig.imageUri, which is a bare
 * path uri with no scheme, and starts the creation preview.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A tap on a saved picture opens it in the creation preview.
 */
class PhotoClickListener implements View.OnClickListener {
    final CreationsAdapter adapter;
    final int position;

    PhotoClickListener(CreationsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppConfig.imageUri = Uri.parse(adapter.paths.get(position));
        adapter.context.startActivity(new Intent(adapter.context, Creation_Preview_Anniversary.class));
    }
}
