package com.lanvalor.firetextphotoframe;

import android.content.Intent;
import android.view.View;

/**
 * Share button of the start screen; it shares the app's store link as text.
 */
class ShareClickListener implements View.OnClickListener {
    final Main_Activity activity;

    ShareClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + AppConfig.appStoreUrl);
        activity.startActivity(sharingIntent);
    }
}
