/*
 * Loads the address carried in the launching intent into a web view that fills the screen, with
 * JavaScript on. Callers build that intent with createIntent, so the extra key always matches the
 * one onCreate reads.
 */
package mobi.ixtevan.lbcinews.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a schedule row's promo video. The video player library is not available, so the given
 * video address is played in a plain web view.
 */
public class YoutubePlayerActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "youtube_url";

    /**
     * Stores the address under EXTRA_URL, the key onCreate reads back.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, YoutubePlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
