package com.lanvalor.firetextphotoframe;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial listener of the editor; once the ad is closed the editor goes on and the next ad
 * is asked for.
 */
class InterstitialLoadListener extends AdListener {
    final Edit_Photo_Sticker_Activity activity;

    InterstitialLoadListener(Edit_Photo_Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.onAdDismissed();
        activity.loadAd();
    }
}
