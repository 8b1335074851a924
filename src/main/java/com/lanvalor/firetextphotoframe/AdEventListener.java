package com.lanvalor.firetextphotoframe;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener of the editor; the banner shows once an ad has loaded.
 */
class AdEventListener extends AdListener {
    final Edit_Photo_Sticker_Activity activity;

    AdEventListener(Edit_Photo_Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
