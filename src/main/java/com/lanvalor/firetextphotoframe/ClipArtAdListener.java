/*
 * Shows the clip art screen's banner ad view once an ad loads. A failed load only calls the base
 * class and leaves the view's visibility unchanged.
 */
package com.lanvalor.firetextphotoframe;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ClipArtAdListener extends AdListener {
    final Clip_art_Selector_List_Activity activity;

    ClipArtAdListener(Clip_art_Selector_List_Activity activity) {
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
