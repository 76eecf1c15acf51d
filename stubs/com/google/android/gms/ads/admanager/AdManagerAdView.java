// Stand-in for Google Ad Manager's banner view (play-services-ads, not served; an ad service is
// not rebuilt): loadAd "loads" at once, on the main thread, a plain placeholder box of the first
// size given, and reports onAdLoaded to the listener.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends FrameLayout {
    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;
    private AppEventListener appEventListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAppEventListener(AppEventListener appEventListener) {
        this.appEventListener = appEventListener;
    }

    /**
     * The request is never read, so its network extras change nothing, and adUnitId and
     * appEventListener are only stored.
     */
    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.DKGRAY);
            placeholder.setBackgroundColor(Color.LTGRAY);
            float density = getResources().getDisplayMetrics().density;
            // With no sizes set, the view falls back to BANNER, whereas the library throws
            // IllegalStateException when loadAd is called before the ad sizes and ad unit ID are
            // set.
            AdSize size = adSizes != null && adSizes.length > 0 ? adSizes[0] : AdSize.BANNER;
            addView(placeholder, new LayoutParams((int) (size.getWidth() * density),
                    (int) (size.getHeight() * density), Gravity.CENTER));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
