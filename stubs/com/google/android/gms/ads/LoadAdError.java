// Stand-in for Google Mobile Ads (play-services-ads, not served): why an ad did not load. The
// stand-in ads always load, so none is ever made; the app's failure callbacks only name the type.
package com.google.android.gms.ads;

public class LoadAdError {
}
