package com.lanvalor.firetextphotoframe;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the start screen's native-ad loader; the screen goes on the same with or without an
 * ad.
 */
class NativeAdListener extends AdListener {
    final Main_Activity activity;

    NativeAdListener(Main_Activity activity) {
        this.activity = activity;
    }
}
