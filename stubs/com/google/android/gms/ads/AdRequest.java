// Stand-in for Google Mobile Ads, which no registry serves: an ad network with no ad to give.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, as the stand-in network never fills one.
 */
public class AdRequest {

    /** Error code the network reports when it has no ad for a request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
