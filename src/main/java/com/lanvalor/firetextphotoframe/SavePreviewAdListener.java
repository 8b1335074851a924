/*
 * Shows the save preview screen's banner ad view once an ad loads. A failed load only calls the
 * base class, leaving the view's visibility unchanged.
 */
package com.lanvalor.firetextphotoframe;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class SavePreviewAdListener extends AdListener {
    final Save_PreViewActivity activity;

    SavePreviewAdListener(Save_PreViewActivity activity) {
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
