/*
 * Hosts one DetailsFragment in R.id.container beneath a share bar with four buttons. Callers build
 * the launch intent with the static factories. onCreate reads the type and id extras, picks a
 * news, show or bulletin fragment, tints the share bar and pushes that fragment onto the back
 * stack, but only when the container is empty. The hosted fragment supplies text through
 * setShareText, and a button click sends that text to a chosen app or to the system chooser.
 * showNews and showShow stack further fragments, and back pops them until one remains.
 */
package mobi.ixtevan.lbcinews.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragments.DetailsFragment;
import listeners.NewsSelectionListener;
import sharing.ShareTextListener;
import listeners.ShareTitleListener;
import listeners.ShowSelectionListener;
import app.util.AppPrefs;
import app.util.LanguageUtils;

import java.util.List;

import mobi.ixtevan.lbcinews.R;

public class DetailsActivity extends BaseActivity implements View.OnClickListener, ShareTextListener, NewsSelectionListener, ShowSelectionListener, ShareTitleListener {
    private ImageView facebookButton;
    private ImageView twitterButton;
    private ImageView whatsappButton;
    private ImageView shareButton;
    /**
     * This is set by the hosted fragment and stays null until then, and shareToApp returns without
     * doing anything while it is null or empty.
     */
    private String shareText;
    private LinearLayout shareBar;

    /**
     * Called before super.onCreate and again in onResume. On first run, when no "LANGUAGE" key is
     * stored, Arabic is saved as the default so later reads of AppPrefs.getLanguage match what was
     * applied.
     */
    private void applyLanguage() {
        String lang;
        if (!AppPrefs.hasKey("LANGUAGE")) {
            lang = "ar";
            AppPrefs.setLanguage(lang);
        } else {
            lang = AppPrefs.getLanguage();
        }
        LanguageUtils.applyLanguage(getResources(), lang);
    }

    /**
     * Only the id and type are set, so a "type_shows" launch built here gives onCreate a null
     * program id, language and chapter.
     */
    public static Intent createIntent(Context context, String id, String type) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("mobi.ixtevan.lbcinews.extra_id", id);
        intent.putExtra("mobi.ixtevan.lbcinews.extra_type", type);
        return intent;
    }

    public static Intent createIntentWithProgram(Context context, String id, String programId, String type) {
        // Language and chapter are left null.
        return DetailsActivity.createIntentFull(context, id, programId, type, null, null);
    }

    public static Intent createIntentFull(Context context, String id, String programId, String type, String lang, String chapterId) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("mobi.ixtevan.lbcinews.extra_id", id);
        intent.putExtra("mobi.ixtevan.lbcinews.extra_program_id", programId);
        intent.putExtra("mobi.ixtevan.lbcinews.extra_type", type);
        // These two keys lack the package prefix the others use, and onCreate and showShow read
        // them under the same plain names.
        intent.putExtra("LANG", lang);
        intent.putExtra("EXTRA_CHAPTER_ID", chapterId);
        return intent;
    }

    public static Intent createShowsIntent(Context context, String id, String lang, String chapterId) {
        // A shows launch passes an empty program id, and the "type_shows" type is what makes
        // onCreate read that extra back.
        return DetailsActivity.createIntentFull(context, id, "", "type_shows", lang, chapterId);
    }

    /**
     * The tapped view id picks a target package, and the generic share button maps to none, which
     * leads to the chooser branch. Empty or null share text returns before any intent is built.
     * Any exception, for example from startActivity, is caught and printed.
     */
    private void shareToApp(int shareType) {
        try {
            String packageName = "";
            if (TextUtils.isEmpty(shareText))
                return;
            else if (shareType == R.id.ivFacebook)
                packageName = "com.facebook.katana";
            else if (shareType == R.id.ivTwitter) {
                packageName = "com.twitter.android";
            } else if (shareType == R.id.ivWhatsapp) {
                packageName = "com.whatsapp";
            }

            Intent share = new Intent();
            if (!TextUtils.isEmpty(packageName)) {

                // Create the text message with a string

                share.setType("text/plain");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                share.setPackage(packageName);
                boolean found = false;
                // Check if owner app exist
                List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo info : resInfo) {
                    if (info.activityInfo.packageName.startsWith(packageName)) {
                        share.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        found = true;
                        break;

                    }
                }
                // When the target app is not installed, a toast is shown and no activity is
                // started.
                if (!found) {
                    Toast.makeText(this, "App not found", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Start the specific social application
                startActivity(share);
            } else {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                // Wrapping the intent in createChooser makes the system ask each time instead of
                // using a remembered default app.
                startActivity(Intent.createChooser(sendIntent, null));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showNews(int newsId, String backStack) {
        // The int id becomes a string for the fragment factory, and the caller's backStack name
        // labels the transaction.
        DetailsFragment fragment = DetailsFragment.newInstanceForNews(String.valueOf(newsId), "news_details");
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(backStack).commit();
    }

    @Override
    public void showShow(int showId, int chapterId, String backStackName) {
        // The language comes from the launch intent's "LANG" extra, so each show opened from here
        // uses the language the activity was started with.
        DetailsFragment fragment = DetailsFragment.newInstance(String.valueOf(showId), String.valueOf(chapterId), "shows_details", getIntent().getStringExtra("LANG"));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(backStackName).commit();
    }

    @Override
    public void onBackPressed() {
        // The first fragment from onCreate is itself on the back stack, so a count of 1 means only
        // it remains, and popping it would leave the container empty, so the activity finishes
        // instead. For example, after one showNews the count is 2, and back returns to the
        // original details.
        if (getBackStackCount() > 1)
            popFragmentBackStack();
        else finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language is applied before super.onCreate and setContentView, so the layout inflated
        // below uses the chosen language's resources.
        applyLanguage();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        shareBar = findViewById(R.id.shareBar);
        facebookButton = findViewById(R.id.ivFacebook);
        twitterButton = findViewById(R.id.ivTwitter);
        whatsappButton = findViewById(R.id.ivWhatsapp);
        shareButton = findViewById(R.id.ivShare);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Absent extras become empty strings, and an empty type falls through to the bulletin
        // branch below.
        String type = getIntent().hasExtra("mobi.ixtevan.lbcinews.extra_type") ? getIntent().getStringExtra("mobi.ixtevan.lbcinews.extra_type") : "";
        String id = getIntent().hasExtra("mobi.ixtevan.lbcinews.extra_id") ? getIntent().getStringExtra("mobi.ixtevan.lbcinews.extra_id") : "";
        // The program id is read only for shows, and every other type gets an empty string.
        String programId = type.equals("type_shows") ? getIntent().getStringExtra("mobi.ixtevan.lbcinews.extra_program_id") : "";
        FragmentManager fm = getSupportFragmentManager();
        DetailsFragment fragment;
        Fragment fragmentById = fm.findFragmentById(R.id.container);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // and this check keeps a second copy from being added.
        if (fragmentById == null) {
            if (type.equals("type_news")) {
                fragment = DetailsFragment.newInstanceForNews(id, "news_details");
                shareBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else if (type.equals("type_shows")) {
                fragment = DetailsFragment.newInstance(id, programId, "shows_details", getIntent().getStringExtra("LANG"),getIntent().getStringExtra("EXTRA_CHAPTER_ID"));
                shareBar.setBackgroundColor(ContextCompat.getColor(this, R.color.share_bar));
            } else {
                // Any type other than news or shows, including an empty one, opens the bulletin
                // view.
                fragment = DetailsFragment.newInstance(id, "news_bulletin");
                shareBar.setBackgroundColor(ContextCompat.getColor(this, R.color.share_bar));
            }
            // The entry is named "DetailsScreen" plus the id, for example "DetailsScreen42" for id
            // "42".
            fm.beginTransaction().replace(R.id.container, fragment).addToBackStack("DetailsScreen" + id).commit();
        }
    }

    @Override
    protected void onDestroy() {
        Log.i("DetailsActivity", "Destroyed");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on resume so a language changed while this activity was paused takes effect
        // on its resources.
        applyLanguage();
    }

    @Override
    public void onClick(View view) {
        // All four buttons go to shareToApp with their own view id, and the plain share id matches
        // no package branch there, so it opens the chooser.
        switch (view.getId()) {
            case R.id.ivFacebook:
            case R.id.ivTwitter:
            case R.id.ivWhatsapp:
            case R.id.ivShare: {
                shareToApp(view.getId());
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void setShareText(String s) {
        // Each call replaces the previous value, and the next share click reads it.
        this.shareText = s;
    }
}
