/*
 * Builds an intent carrying both addresses, then shows a full-screen WebView, created in code
 * rather than from a layout, that loads the two strings joined end to end.
 */
package mobi.ixtevan.lbcinews.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a schedule row's VOD promo in a web view: the VOD player page (vodUrl) followed by the
 * promo's video address.
 */
public class WebVideoActivity extends AppCompatActivity {
    public static final String EXTRA_VOD_URL = "vod_url";
    public static final String EXTRA_URL = "video_url";

    public static Intent createIntent(Context context, String vodUrl, String url) {
        Intent intent = new Intent(context, WebVideoActivity.class);
        intent.putExtra(EXTRA_VOD_URL, vodUrl);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // The address is the VOD page string immediately followed by the video string, with no
        // separator added; JavaScript is switched on before the load.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_VOD_URL) + getIntent().getStringExtra(EXTRA_URL));
    }
}
