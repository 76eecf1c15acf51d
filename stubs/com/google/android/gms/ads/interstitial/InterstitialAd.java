// Stand-in for Google Mobile Ads' interstitial (play-services-ads, not served; an ad service is not
// rebuilt): load() hands a ready ad to the callback on the main thread; show() puts a plain
// full-screen placeholder dialog over the activity, closed by a tap.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private final String adUnitId;
    private Dialog shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // The context and request are never read, and the ad always loads, so the callback's
        // failure path is never taken.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void show(Activity activity) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        shown = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        shown.setContentView(placeholder);
        placeholder.setOnClickListener(v -> shown.dismiss());
        shown.show();
    }
}
