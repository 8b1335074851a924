package com.lanvalor.firetextphotoframe;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener of the start screen; the banner shows once an ad has loaded.
 */
class AdEventListener2 extends AdListener {
    final Main_Activity activity;

    AdEventListener2(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
