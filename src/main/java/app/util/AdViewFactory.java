/*
 * Builds Google Ad Manager banner views and sends app events from those ads into the in-app web
 * view. createAdView sets the allowed sizes and the unit ID from an AdUnitType. Only when medium
 * rectangles are allowed does it attach a listener that sends app events to handleAdClick. That
 * method reads a URL from the event's JSON payload and opens it in WebViewActivity. The enum reads
 * its unit IDs from string resources through ApplicationContext.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AppEventListener;

import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.WebViewActivity;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

public class AdViewFactory {
    /**
     * Kept as static arrays so every ad view created shares the same size lists; the
     * medium-rectangle list is the banner list plus MEDIUM_RECTANGLE.
     */
    private static final AdSize bannerSizes[] = new AdSize[]{AdSize.BANNER, AdSize.LARGE_BANNER};
    private static final AdSize bannerAndMediumRectSizes[] = new AdSize[]{AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE};


    /**
     * The ad unit comes from AdUnitType.toString(), which returns the resource-backed ID rather
     * than the constant's name.
     */
    public static AdManagerAdView createAdView(final Context context, boolean showMediumRect, AdUnitType adUnitId) {
        AdManagerAdView mPublisherAdView = new AdManagerAdView(context);
        mPublisherAdView.setAdSizes(showMediumRect ? bannerAndMediumRectSizes : bannerSizes);
        mPublisherAdView.setAdUnitId(adUnitId.toString());
        // The app-event listener is only attached for views that may show a medium rectangle, so
        // plain banner views never reach handleAdClick.
        if (showMediumRect) {
            mPublisherAdView.setAppEventListener(new AppEventListener() {
                @Override
                public void onAppEvent(String eventName, String eventData) {
                    handleAdClick(context, eventName, eventData);
                }
            });
        }

        return mPublisherAdView;
    }

    /**
     * Acts only on events named "mv-ad-click", compared without regard to case; any other event
     * name does nothing.
     */
    public static void handleAdClick(Context context, String eventName, String eventData) {
        if (eventName.equalsIgnoreCase("mv-ad-click")) {
            Gson parser = new Gson();
            JsonObject jObject = parser.fromJson(eventData, JsonObject.class);
            String url = jObject.get("url").getAsString();
            // toString() gives the JSON form of the value, quotes included, while getAsString()
            // gives the bare text; only the JSON form is tested for "mvi".
            String origString = jObject.get("url").toString();
            if (origString.contains("mvi")) {
                // lastIndexOf keeps the "=" itself, so a URL ending in "id=42" yields "=42", which
                // is appended right after "mvi" in the fixed sponsored-page address.
                String viewId = url.substring(url.lastIndexOf("="));
                url = "https://www.news-portal.example/sponsored?mvi" + viewId;
            }
            // An empty URL starts no activity; the app name string is passed as the web view's
            // title.
            if (!TextUtils.isEmpty(url)) {
                context.startActivity(WebViewActivity.createIntent(context, url, context.getString(R.string.app_name)));
            }
        }
    }

    /**
     * Each constant reads its string resource once, when the enum is first loaded, so
     * ApplicationContext.getInstance() must already be set by then.
     */
    public enum AdUnitType {
        NEWSLIST(ApplicationContext.getInstance().getString(R.string.addUnitIdNewsListing)),
        NEWSDETAILS(ApplicationContext.getInstance().getString(R.string.addUnitIdNewsDetails)),
        SHOWSLIST(ApplicationContext.getInstance().getString(R.string.addUnitIdShowsListing)),
        SHOWDETAILS(ApplicationContext.getInstance().getString(R.string.addUnitIdShowsDetails));

        private final String adUnitId;

        AdUnitType(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String toString() {
            return adUnitId;
        }
    }
}
