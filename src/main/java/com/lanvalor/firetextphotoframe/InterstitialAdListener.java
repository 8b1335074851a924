package com.lanvalor.firetextphotoframe;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial listener of the start screen; once the ad is closed the frame grid opens and the
 * next ad is asked for.
 */
class InterstitialAdListener extends AdListener {
    final Main_Activity activity;

    InterstitialAdListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.openFrameGrid();
        activity.loadInterstitialAd();
    }
}
