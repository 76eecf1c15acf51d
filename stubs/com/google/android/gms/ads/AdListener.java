// Stand-in for Google Mobile Ads (play-services-ads, not served): the banner load callbacks.
package com.google.android.gms.ads;

/**
 * Only the two load callbacks are here; the library's AdListener also has click, open, close and
 * impression callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
