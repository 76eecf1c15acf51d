/*
 * Starts with the menu fragment in the container and replaces it with settings pages, each added
 * to the back stack so Back and the toolbar arrow pop one page at a time. The settings page
 * reports its row taps through SettingsCallback. Two rows open pages; the privacy row fetches the
 * list of web pages and opens the matching link in WebViewActivity.
 */
package mobi.ixtevan.lbcinews.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import api.ApiCallback;
import api.ApiClient;
import app.fragments.AboutFragment;
import app.fragments.MoreFragment;
import app.fragments.NotificationSettingsFragment;
import app.fragments.SettingsFragment;
import app.model.WebPage;
import app.model.WebPageLookup;

import mobi.ixtevan.lbcinews.R;

/**
 * The More tab: the menu (MoreFragment), and the settings pages opened from it, one above the
 * other on the back stack.
 */
public class MoreActivity extends BaseActivity implements SettingsFragment.SettingsCallback {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves like Back: it pops one page, or closes the screen when
                // only the menu is left.
                onBackPressed();
            }
        });
        // The menu itself sets no title, so it is set again whenever the pages above it are gone.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getBackStackCount() == 0) {
                    setTitle(R.string.more);
                }
            }
        });
        setTitle(R.string.more);

        // Only on first creation. After recreation the fragment manager restores the menu and any
        // open pages, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MoreFragment.newInstance())
                    .commit();
        }
    }

    /**
     * Called by the menu's Settings header.
     */
    public void openSettings() {
        showPage(SettingsFragment.newInstance());
    }

    private void showPage(Fragment fragment) {
        // Because the replace is added to the back stack, Back undoes it and the previous page
        // shows again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 0 notification settings, 1 about, 2 the privacy policy in the web view.
     */
    @Override
    public void onSettingsPageSelected(int position) {
        // Any other position is ignored.
        switch (position) {
            case 0:
                showPage(NotificationSettingsFragment.newInstance());
                break;
            case 1:
                showPage(AboutFragment.newInstance());
                break;
            case 2:
                openPrivacyPolicy();
                break;
        }
    }

    private void openPrivacyPolicy() {
        ApiClient.getInstance().loadWebPageLookup(false, new ApiCallback<WebPageLookup>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String message, WebPageLookup lookup) {
                // The first page whose title equals "PrivacyPolicy", ignoring case, is opened
                // under the localized title. If none matches, nothing happens and no message is
                // shown.
                for (WebPage page : lookup.getWebViewPages()) {
                    if (page.getTitle().equalsIgnoreCase("PrivacyPolicy")) {
                        startActivity(WebViewActivity.createIntent(MoreActivity.this, page.getLink(),
                                getString(R.string.privacy_policy)));
                        return;
                    }
                }
            }

            @Override
            public void onError(String message, int code, String url) {
                // Shows the message the API client passed with the error.
                Toast.makeText(MoreActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The new night mode already recreates started screens; this one is recreated at once so the
     * settings page shows in the new theme.
     */
    @Override
    public void onThemeChanged() {
        recreate();
    }
}
