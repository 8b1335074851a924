// Stand-in for Google Mobile Ads, which no registry serves: an ad network with no ad to give.
package com.google.android.gms.ads;

/**
 * Ad event callbacks; each does nothing until overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
