/*
 * Shows the anniversary preview screen's banner ad view once an ad loads. A failed load only calls
 * the base class, so the view keeps whatever visibility it had.
 */
package com.lanvalor.firetextphotoframe;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AnniversaryAdListener extends AdListener {
    final Creation_Preview_Anniversary activity;

    AnniversaryAdListener(Creation_Preview_Anniversary activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }
}
