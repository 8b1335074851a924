/*
 * When the full-screen ad is closed, hands control back to the clip art list activity through its
 * continueWithoutAd method.
 */
package com.lanvalor.firetextphotoframe;

import com.google.android.gms.ads.AdListener;

class ClipArtAdCloseListener extends AdListener {
    final Clip_art_Selector_List_Activity activity;

    ClipArtAdCloseListener(Clip_art_Selector_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.continueWithoutAd();
    }
}
