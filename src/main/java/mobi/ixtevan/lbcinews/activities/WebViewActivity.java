/*
 * createIntent packs the URL and title into extras. onCreate shows the title in the toolbar and
 * loads the page with JavaScript and DOM storage enabled. The progress bar is hidden when a page
 * finishes loading.
 */
package mobi.ixtevan.lbcinews.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import mobi.ixtevan.lbcinews.R;

/**
 * In-app browser: one page with its title in the toolbar. Links open inside it; Back goes back
 * through the visited pages, then closes it.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * The extra keys are private, so callers must build the intent through createIntent.
     */
    private static final String EXTRA_URL = "mobi.ixtevan.lbcinews.extra_url";
    private static final String EXTRA_TITLE = "mobi.ixtevan.lbcinews.extra_title";

    private WebView webView;

    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        final ProgressBar progressBar = findViewById(R.id.pbWebView);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow closes the screen at once, unlike Back, which walks the page history
        // first.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // History is checked first; the activity closes only when there is no page left to return
        // to.
        if (webView.canGoBack())
            webView.goBack();
        else super.onBackPressed();
    }
}
