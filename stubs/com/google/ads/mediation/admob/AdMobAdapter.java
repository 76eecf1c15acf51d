// Stand-in for the AdMob mediation adapter class (play-services-ads, not served): only its class
// is used, as the key of the network extras of an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
