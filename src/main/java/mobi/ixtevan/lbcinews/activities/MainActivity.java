/*
 * Runs the app's main screen: a five-tab bottom bar that swaps a TabsFragment into the container
 * for news and shows, toggles an overlay of live video or audio stream items for the video and
 * audio tabs, and opens a separate screen for more. onCreate applies the stored theme and language
 * before super.onCreate, binds views, starts an interstitial ad load, routes a push or deep-link
 * intent, and only then picks the starting tab. Tapping a stream item runs checkAccessAndPlay,
 * which loads stream groups through ContentLoader. It then either opens LiveStreamActivity with
 * the chosen URL or answers an error code with a toast, a subscription web page, a dialog, or a
 * login prompt that retries after sign-in. One loading overlay, rlLoading, is shared by the
 * fragment's load callbacks, the stream check and onResume.
 */
package mobi.ixtevan.lbcinews.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppPrefs;
import app.util.AppUtils;
import app.util.ContentLoader;
import app.util.FirebaseAnalyticsHelper;
import app.util.LanguageUtils;
import app.util.LoginSession;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lib.apps2you.push_notification.PushController;

import app.model.StreamingGroups;
import app.model.VideoSource;
import app.model.WebPageLookup;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.widgets.RBottomBarTabView;

import org.json.JSONException;

import api.ApiCallback;
import api.ApiClient;

import app.fragments.TabsFragment;

public class MainActivity extends BaseActivity implements View.OnClickListener, TabsFragment.LoadingListener {

    /**
     * Bottom bar tabs. For video and audio, the view's selected state also acts as the open or
     * closed toggle for their stream panels in selectTab.
     */
    private RBottomBarTabView newsTab;
    private RBottomBarTabView showsTab;
    private RBottomBarTabView videoTab;
    private RBottomBarTabView audioTab;
    private RBottomBarTabView moreTab;

    /**
     * The ready ad, or null while a load is in flight, after a failed load, or between a showing
     * and the next load.
     */
    private InterstitialAd interstitialAd;

    /**
     * Stream items in the overlay. Their view ids are also the actionIds that checkAccessAndPlay
     * switches on, and the targets of performClick from deep links.
     */
    private TextView audioLbcText;
    private TextView audioLb2Text;
    private TextView liveLbcText;
    private TextView liveLb2Text;
    private TextView titleText;
    private ImageView logoImage;

    /**
     * Shared backdrop behind both stream panels. Tapping it closes the panels, and onBackPressed
     * checks its visibility to decide whether to close them or leave.
     */
    private RelativeLayout audioMenuContainer;
    private RelativeLayout rlLoading;

    private int savedTabIndex = -1;

    /**
     * Built in setupBottomBar. selectTab loops over it to deselect other tabs, so it must exist
     * before any News or Shows selection.
     */
    private ArrayList<RBottomBarTabView> tabItems;

    /**
     * Matched in onRequestPermissionsResult to pick out the notification request.
     */
    final int notificationRequestCode = 111;

    /**
     * liveLinearLayout holds the video items, shown by the video tab. streamLinearLayout holds the
     * audio items, shown by the audio tab.
     */
    private LinearLayout liveLinearLayout;
    private LinearLayout streamLinearLayout;

    /**
     * Does nothing once the permission is granted. Otherwise it asks directly, or first shows an
     * explanation dialog whose OK button makes the request.
     */
    private void requestNotificationPermission() {

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.POST_NOTIFICATIONS))
                showNotificationDialog(getString(R.string.notification_title), getString(R.string.notification_desc),
                        android.Manifest.permission.POST_NOTIFICATIONS, notificationRequestCode);
            else
                requestPermission(android.Manifest.permission.POST_NOTIFICATIONS, notificationRequestCode);
        }
    }

    /**
     * One-shot prompt. The stored flag is set before the version and exemption checks, so every
     * later launch returns at the first line whatever happened this time.
     */
    private void checkBatteryOptimization() {

        if (AppPrefs.isBatteryOptimization())
            return;

        AppPrefs.setBatteryOptimization(true);

        // isIgnoringBatteryOptimizations exists only from API 23, hence the early return below M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isIgnoringOptimizations = powerManager.isIgnoringBatteryOptimizations("mobi.ixtevan.lbcinews");

        if (isIgnoringOptimizations)
            return;

        showBatteryOptimizationDialog();
    }

    /**
     * With no LANGUAGE key stored, "ar" is written as the default and used; otherwise the stored
     * value is applied to this activity's Resources. It runs before super.onCreate and again on
     * each onResume.
     */
    private void applyLanguage() {
        String language;

        if (!AppPrefs.hasKey("LANGUAGE")) {
            AppPrefs.setLanguage("ar");
            language = "ar";
        } else
            language = AppPrefs.getLanguage();

        Resources resources = this.getResources();
        LanguageUtils.applyLanguage(resources, language);
    }

    /**
     * Only the exact value "DARK_THEME" selects night mode; any other stored value gives light
     * mode. setDefaultNightMode is process-wide, so it affects every AppCompat activity, not just
     * this one.
     */
    public static void applyThemeMode() {
        String mode = AppPrefs.getBackgroundTheme();

        if (mode.equals("DARK_THEME"))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public boolean isLauncherActivity() {
        // The push library registers the device when the launcher starts.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Theme and language are set before super.onCreate and setContentView, so the first
        // inflation already uses them.
        applyThemeMode();
        applyLanguage();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        titleText = toolbar.findViewById(R.id.tv_toolbar_title);
        // The action bar title is blanked so that only titleText, which selectTab sets, shows a
        // title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        // API 33 is where POST_NOTIFICATIONS became a runtime permission, so older versions never
        // ask.
        if (Build.VERSION.SDK_INT >= 33) {
            requestNotificationPermission();
        }

        long currentTimeInSec = System.currentTimeMillis() / 1000;

        this.rlLoading = findViewById(R.id.flLoading);

        newsTab = findViewById(R.id.tabNews);
        showsTab = findViewById(R.id.tabShows);
        videoTab = findViewById(R.id.tabVideo);
        audioTab = findViewById(R.id.tabAudio);
        moreTab = findViewById(R.id.tabMore);

        // All five tabs and the four stream items share this activity's onClick.
        newsTab.setOnClickListener(this);
        showsTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        audioTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);

        logoImage = findViewById(R.id.ivLogoBlue);
        audioMenuContainer = findViewById(R.id.v_live_audio_menu_container);
        this.liveLinearLayout = findViewById(R.id.ly_live);
        this.streamLinearLayout = findViewById(R.id.ly_audio);
        audioLbcText = findViewById(R.id.audio_lbc_international);
        audioLb2Text = findViewById(R.id.audio_lb2_international);
        liveLbcText = findViewById(R.id.live_lbc_international);
        liveLb2Text = findViewById(R.id.live_lb2_international);

        audioMenuContainer.setOnClickListener(this);
        audioLbcText.setOnClickListener(this);
        audioLb2Text.setOnClickListener(this);
        liveLbcText.setOnClickListener(this);
        liveLb2Text.setOnClickListener(this);

        // Starts loading early so an ad may be ready by the first Shows tap.
        loadInterstitialAd();

        initExtras();

        // Outside the region, the video and audio items that play the first channel switch to
        // another icon, logo and label. checkAccessAndPlay repeats the same check to choose the
        // international URLs for those two items.
        boolean lebanon = AppUtils.isLebanon(MainActivity.this);

        if (!lebanon) {
            boolean isDarkTheme = AppPrefs.getBackgroundTheme().equals("DARK_THEME");

            liveLbcText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_lbci, 0, 0, 0);
            audioLbcText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_lbci, 0, 0, 0);

            logoImage.setImageResource(R.drawable.lbci_logo_2);

            liveLbcText.setText(getString(R.string.lbc_europe));
            audioLbcText.setText(getString(R.string.lbc_europe));
        }

        // Logs the current theme and language once each time the activity is created.
        FirebaseAnalyticsHelper.logUserEvent(this, "Theme_Mode", AppPrefs.getBackgroundTheme().equals("DARK_THEME") ? "Dark" : "Light");
        FirebaseAnalyticsHelper.logUserEvent(this, "Selected_Language", AppPrefs.getLanguage().equals("ar") ? "Arabic" : "English");

        // Push and deep-link routing runs before setupBottomBar because a show link sets
        // openedShowLink, and setupBottomBar reads it to choose the starting tab. The stream
        // item listeners are attached above, so performClick from a live link already reaches
        // onClick.
        if (getIntent().hasExtra("Type")) {

            // Push extras take priority here: an intent carrying both "Type" and data is only
            // handled as a push.
            handlePushIntent(getIntent());
        } else if (getIntent().getData() != null)
            handleDeepLink(getIntent());

        setupBottomBar();

        // Runs last, so its dialog appears over the already set-up screen.
        checkBatteryOptimization();

    }

    private void initExtras() {
    }

    /**
     * A stored time of 0 means no ad has been shown yet, so it returns true. Otherwise it returns
     * true only when the stored time is not today in local time. Example: an ad shown at 09:00
     * gives false for the rest of that day and true from the next midnight on.
     */
    private boolean shouldShowInterstitial() {
        if (AppPrefs.getInterstitialTime() == 0)
            return true;

        return !DateUtils.isToday(AppPrefs.getInterstitialTime());
    }

    /**
     * The field is nulled before the load starts, so selectTab cannot show the same ad twice while
     * a new one loads. The callback later stores the ad, or null on failure. An exception while
     * building or starting the request is printed and leaves the field null.
     */
    private void loadInterstitialAd() {
        try {
            final String addUnitIdInterstitial = getString(R.string.addUnitIdInterstitial);
            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle customExtras = buildAdExtras();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, customExtras);
            interstitialAd = null;
            InterstitialAd.load(this, addUnitIdInterstitial, builder.build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    MainActivity.this.interstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    MainActivity.this.interstitialAd = null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the extras sent with the AdMob request: "grid" or "list" from the row-display
     * preference, the stored language, and a fixed property id. Each call also logs a Design_Mode
     * event, so the event fires on create and after every ad showing.
     */
    private Bundle buildAdExtras() {
        final String language = AppPrefs.getLanguage();

        String listingLayout;

        if (AppPrefs.getRowDisplay().equals("GRID_ROW")) {
            FirebaseAnalyticsHelper.logUserEvent(this, "Design_Mode", "Grid");
            listingLayout = "grid";
        } else {
            FirebaseAnalyticsHelper.logUserEvent(this, "Design_Mode", "List");
            listingLayout = "list";
        }

        Bundle extras = new Bundle();
        extras.putString("MVPlacementKey", listingLayout);
        extras.putString("lang", language);
        extras.putString("MVPropertyID", "app_switch_news_prog");
        return extras;
    }

    /**
     * Live paths are matched with contains and in a fixed order; a match stores a stream item id
     * that is clicked at the end. Example: "/live-watch/drama/audio" skips the first three tests
     * and selects audio_lb2_international. Any other path is treated as a show or news link and
     * returns without clicking.
     */
    private void handleDeepLink(Intent intent) {

        if (intent.getData() == null)
            return;

        List<String> segments = intent.getData().getPathSegments();
        String path = intent.getData().getPath();

        if (segments.size() == 0)
            return;

        int id;

        // getPath is checked separately from the segment list before any contains test runs on it.
        if (path == null)
            return;

        if (path.contains("/live/") || path.contains("/live-watch/lbc/video"))
            id = R.id.live_lbc_international;
        else if (path.contains("/live-watch/lbc/audio"))
            id = R.id.audio_lbc_international;
        else if (path.contains("/live-watch/drama/video"))
            id = R.id.live_lb2_international;
        else if (path.contains("/live-watch/drama/audio"))
            id = R.id.audio_lb2_international;
        else {//For Show Handling
            // For "/watch/<title>/.../<id>", the title is segment 1 and the last segment is passed
            // as the id. For "/watch/chapter/<title>/<chapter>" the show title and chapter come
            // from segments 2 and 3, and at least four segments are required. Example: [watch,
            // chapter, myshow, 12] gives title myshow and chapter 12, and 12 is also passed as the
            // last segment. [watch, myshow, 55] gives title myshow, a null chapter and id 55.
            if (segments.get(0).equals("watch")) {

                if (segments.size() < 2)
                    return;
                String showTitle = segments.get(1);
                String chapterId = null;

                if (segments.get(1).equals("chapter") && segments.size() < 4)
                    return;

                if (segments.get(1).equals("chapter")) {
                    showTitle = segments.get(2);
                    chapterId = segments.get(3);
                }

                Intent i = DetailsActivity.createShowsIntent(this,
                        showTitle, segments.get(segments.size() - 1), chapterId);

                // The flags start the details screen in a cleared task. openedShowLink makes
                // setupBottomBar start on the Shows tab when this runs from onCreate.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                openedShowLink = true;
            } else if (segments.get(0).equals("news") && segments.size() > 2) {

                // The post id follows an optional "d" segment
                int index = "d".equals(segments.get(1)) ? 3 : 2;

                // Examples: [news, d, x, 123] gives index 3 and post 123; [news, cat, 456] gives
                // index 2 and post 456; [news, d, x] has only three segments and returns.
                // Two-segment news links never get here, because of the size check above.
                if (segments.size() <= index) {
                    return;
                }

                String postId = segments.get(index);
                Intent i = DetailsActivity.createIntent(this, postId, "type_news");

                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
            // Any first segment other than "watch" or "news" opens nothing.
            return;
        }

        // performClick goes through the listener set in onCreate, so onClick runs the same access
        // check and playback as a real tap.
        findViewById(id).performClick();
    }

    /**
     * Set only by show deep links and read only by setupBottomBar. That method runs once, from
     * onCreate, so a show link arriving later through onNewIntent does not change the tab.
     */
    private boolean openedShowLink = false;

    /**
     * Missing extras become empty strings. An intent without "Type" therefore reaches
     * handlePushType with "", matches no case, and only clears the extras. The description joins
     * title and body with "-", and Java concatenation turns a missing title or body into the text
     * "null".
     */
    private void handlePushIntent(Intent intent) {

        try {

            String type = intent.getStringExtra("Type");
            String value = intent.getStringExtra("Value");
            String id = intent.getStringExtra("PUSHID");

            if (type == null)
                type = "";

            if (value == null)
                value = "";

            if (id == null)
                id = "";

            handlePushType(type, value,
                    intent.getStringExtra(PushController.EXTRA_TITLE) +
                            "-" + intent.getStringExtra(PushController.EXTRA_BODY), id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static Intent createIntent(Context context) {
        // NEW_TASK also lets callers start this from a context that is not an activity.
        Intent i = new Intent(context, MainActivity.class);

        //In case we already have this at the top we won't create another instance,
        //instead go to onNewIntent()
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;

    }
    /**
     * Overrides only the two-argument variant, which Android calls for persistableMode activities.
     * The one-argument onSaveInstanceState is left to the base class.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * "1" opens the news details for the post id in value. "2" opens a web view on the URL in
     * value. "3" only logs the click. Each handled type logs the click with its type. Unknown
     * types do nothing, and every type ends by clearing the extras.
     */
    private void handlePushType(String type, String value, String desc, String id) throws JSONException {

        Intent i = null;

        switch (type) {

            case "1":
                i = DetailsActivity.createIntent(this, value, "type_news");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                FirebaseAnalyticsHelper.logNotificationClick("1", value, desc, id);
                break;
            case "2":
                i = WebViewActivity.createIntent(this, value, "");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                FirebaseAnalyticsHelper.logNotificationClick("2", value, desc, id);

                break;

            case "3":
                FirebaseAnalyticsHelper.logNotificationClick("3", value, desc, id);
                break;
        }

        clearIntentExtras();
    }

    /**
     * replaceExtras with an empty Bundle drops every extra, not just the two removed first; the
     * action, data and flags are reset too. It works on getIntent(), the activity's current
     * intent. onNewIntent here never calls setIntent, so the intent passed to onNewIntent keeps
     * its own extras.
     */
    private void clearIntentExtras() {
        getIntent().removeExtra("Type");
        getIntent().removeExtra("Value");
        getIntent().replaceExtras(new Bundle());
        getIntent().setAction("");
        getIntent().setData(null);
        getIntent().setFlags(0);
    }

    private void setupBottomBar() {
        //All Menu items no matter what we do needs to be empty, we don't show anything on open.

        audioMenuContainer.setVisibility(View.GONE);
        this.liveLinearLayout.setVisibility(View.GONE);
        this.streamLinearLayout.setVisibility(View.GONE);

        // The list order follows the bar. The starting tab is not selected yet at this point, so
        // selectTab takes its branch that creates the fragment.
        tabItems = new ArrayList<>();

        tabItems.add(newsTab);
        tabItems.add(showsTab);
        tabItems.add(videoTab);
        tabItems.add(audioTab);
        tabItems.add(moreTab);

        selectTab(openedShowLink ? showsTab : newsTab);
    }

    /**
     * Every call first hides both panels. Video and audio then toggle: an unselected tab becomes
     * selected and shows the backdrop plus its own list, while a selected one is deselected and
     * everything stays hidden. News and Shows create a fragment only when not already selected, so
     * tapping them again does not reload. More only starts MoreActivity, with no fragment and no
     * change to the selected state of News or Shows.
     */
    private void selectTab(RBottomBarTabView tabView) {

        Fragment fr = null;

        FragmentManager fm = getSupportFragmentManager();

        hideLivePanels();

        switch (tabView.getId()) {
            case R.id.tabAudio:
                if (tabView.isSelected()) {
                    hideLivePanels();
                    tabView.setSelected(false);
                } else {
                    // Example: tapping Video while Audio is open hides the stream list, selects
                    // Video and shows the live list. The code after the switch then deselects
                    // Audio.
                    tabView.setSelected(true);
                    audioMenuContainer.setVisibility(View.VISIBLE);
                    this.streamLinearLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tabVideo:
                if (tabView.isSelected()) {
                    hideLivePanels();
                    tabView.setSelected(false);
                } else {
                    tabView.setSelected(true);
                    audioMenuContainer.setVisibility(View.VISIBLE);
                    this.liveLinearLayout.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.tabNews:

                if (!tabView.isSelected()) {

                    tabView.setSelected(true);
                    titleText.setText(getResources().getString(R.string.news));
                    fr = TabsFragment.newInstance("TAB_NEWS");
                }

                break;

            case R.id.tabShows:

                if (!tabView.isSelected()) {
                    tabView.setSelected(true);
                    titleText.setText(getResources().getString(R.string.shows));
                    fr = TabsFragment.newInstance("TAB_SHOWS");
                }

                // This runs on every Shows tap, including taps on an already selected tab. An ad
                // shows once, so a new one is loaded after each showing; the daily gate is what
                // limits repeat showings. The time is saved before show() is called.
                boolean shouldShow = interstitialAd != null && shouldShowInterstitial();

                if (shouldShow) {
                    long time = System.currentTimeMillis();
                    AppPrefs.setInterstitialTime(time);
                    interstitialAd.show(this);
                    // Reloading nulls interstitialAd right away, and the callback fills it in
                    // later, so a second tap before the load finishes shows nothing.
                    loadInterstitialAd();
                }

                break;

            case R.id.tabMore:
                startActivity(new Intent(this, MoreActivity.class));
                break;
        }

        // Selection sync. News or Shows deselects every other tab in tabItems by id. Video and
        // Audio clear each other but leave News or Shows selected. More clears both Video and
        // Audio.
        if (!tabView.equals(videoTab) && !tabView.equals(audioTab) && !tabView.equals(moreTab)) {
            for (RBottomBarTabView tab :
                    tabItems) {
                if (tabView.getId() != tab.getId()) {
                    tab.setSelected(false);
                }
            }

        } else if (tabView.equals(videoTab))
            audioTab.setSelected(false);
            //AUDIO
        else if (tabView.equals(audioTab))
            videoTab.setSelected(false);
        else if (tabView.equals(moreTab)) {
            videoTab.setSelected(false);
            audioTab.setSelected(false);
        }

        // commitAllowingStateLoss lets the swap go ahead even after the state has been saved, for
        // example when called from onNewIntent, and accepts that the change can be lost if the
        // activity is restored.
        if (fr != null) {
            fm.beginTransaction().replace(R.id.container, fr).commitAllowingStateLoss();
        }
    }


    /**
     * The only button is OK, which requests the permission. Closing the dialog any other way
     * requests nothing.
     */
    private void showNotificationDialog(String title, String message, String permission, int notificationRequestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> onRationaleAccepted(permission, notificationRequestCode, dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * OK opens the system battery optimization settings and Cancel just dismisses the dialog.
     */
    private void showBatteryOptimizationDialog() {
        AppUtils.showDialog(this,
                true,
                "Battery Optimization",
                getString(R.string.battery_optimization) + "for Newsroom",
                getString(R.string.ok_),
                (dialog, which) -> openBatterySettings(this),
                getString(R.string.cancel_),
                (dialog, which) -> dialog.dismiss(),
                null,
                null);
    }

    private void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {

        rlLoading.setVisibility(View.GONE);
    }

    /**
     * Opens the system list of battery optimization exemptions. A failure, such as no activity
     * handling the action, is printed and ignored.
     */
    private void openBatterySettings(Context context) {
        try {
            Intent intent = new Intent();

            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OK handler of the explanation dialog; it makes the same request as the direct path.
     */
    private void onRationaleAccepted(String permission, int notificationRequestCode, DialogInterface dialog, int which) {
        requestPermission(permission, notificationRequestCode);
    }

    private void requestPermission(String permission, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults can be empty when the request is interrupted, hence the length check before
        // reading index 0.
        if (requestCode == notificationRequestCode && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    /**
     * Tab ids go straight to selectTab and leave tabView set, which skips the playback step below.
     * The backdrop returns early, closing the panels without changing tab selection. Stream ids
     * pick the media type: the two audio ids set an audio type, while the two live ids keep
     * "TYPE_STREAM_VIDEO". Unknown ids return without doing anything.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        RBottomBarTabView tabView = null;

        String type = "TYPE_STREAM_VIDEO";

        switch (id) {
            case R.id.tabNews:
                tabView = newsTab;
                selectTab(tabView);
                break;

            case R.id.tabShows:
                tabView = showsTab;
                selectTab(tabView);
                break;
            case R.id.tabVideo:
                tabView = videoTab;
                selectTab(tabView);
                break;
            case R.id.tabAudio:
                tabView = audioTab;
                selectTab(tabView);
                break;
            case R.id.tabMore:
                tabView = moreTab;
                selectTab(tabView);
                break;
            //AUDIO
            case R.id.v_live_audio_menu_container:
                hideLivePanels();
                return;
            case R.id.audio_lbc_international:
                id = R.id.audio_lbc_international;
                type = "TYPE_AUDIO_INTERNATIONAL";
                break;
            case R.id.audio_lb2_international:
                id = R.id.audio_lb2_international;
                type = "TYPE_AUDIO_LB2";
                break;
            case R.id.live_lbc_international:
                id = R.id.live_lbc_international;
                break;
            case R.id.live_lb2_international:
                id = R.id.live_lb2_international;
                break;
            default:
                return;
        }


        // Only stream items get here. The check starts asynchronously while the panels close and
        // both Video and Audio are deselected right away, before any result comes back.
        if (tabView == null) {
            checkAccessAndPlay(id, type);

            hideLivePanels();
            deselectAudioVideoTabs();

        }
    }

    private void deselectAudioVideoTabs() {
        videoTab.setSelected(false);
        audioTab.setSelected(false);
    }

    private void hideLivePanels() {
        audioMenuContainer.setVisibility(View.GONE);
        this.liveLinearLayout.setVisibility(View.GONE);
        this.streamLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Hiding the overlay here clears the one left up while a stream screen was opening. Theme and
     * language are reapplied from storage, and any exception is printed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        hideLoading();

        try {

            applyThemeMode();
            applyLanguage();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // With the panels open, Back only closes them and leaves tab selection unchanged;
        // otherwise normal back handling runs.
        if (audioMenuContainer.getVisibility() == View.VISIBLE) {
            hideLivePanels();
        } else
            super.onBackPressed();
    }

    public void onRequestStart() {
        showLoading();
    }

    public void onSuccess(String id, String url) {
    // Do nothing
    }

    public void onRequestFinish() {
        hideLoading();
    }

    /**
     * TabsFragment.LoadingListener: the overlay covers the screen while a tab fragment loads.
     */
    @Override
    public void onLoadStart() {
        showLoading();
    }

    @Override
    public void onLoadEnd() {
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * Only logs the id; nothing is shown to the user.
     */
    public void onError(String id, int code, String message) {
        Log.e("MainActivity", id);
    }

    /**
     * Reached when createIntent's flags bring an existing instance to the front. A non-empty
     * shouldNavigate preference switches to News, which does not reload a News tab that is already
     * selected; the preference is not cleared here. Unlike onCreate, push handling and deep-link
     * handling can both run for the same intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        try {
            super.onNewIntent(intent);


            if (!TextUtils.isEmpty(AppPrefs.getShouldNavigate()))
                selectTab(newsTab);

            handlePushIntent(intent);

            if (intent.getData() != null)
                handleDeepLink(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * actionId must be one of the four stream item ids, and mediaType is passed through to
     * LiveStreamActivity. The overlay shows in onStart, and onFinish does nothing, so each outcome
     * below decides when to hide it.
     */
    public void checkAccessAndPlay(final int actionId, final String mediaType) {

        ContentLoader.loadList(new ContentLoader.LoadCallback() {


            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {


            }

            // The loading overlay is hidden here on error, and in onNews when no stream opens. When
            // a stream screen opens it stays up until onResume runs after it.
            @Override
            public void onError(String message, int code) {

                hideLoading();

                // -5 toasts "not logged in". -3 and -2 fetch the web page lookup and open its
                // subscribe link or subscribe page link, each showing its own loading state. -4
                // shows a device dialog. -1 opens the login dialog, which retries this same
                // action. Any other code toasts the message.
                if (code == -5)
                    Toast.makeText(MainActivity.this, getString(R.string.user_not_logged_in), Toast.LENGTH_SHORT).show();
                else if (code == -3) {
                    ApiClient.getInstance().loadWebPageLookup(false, new ApiCallback<WebPageLookup>() {
                        @Override
                        public void onStart() {
                            MainActivity.this.showLoading();
                        }

                        @Override
                        public void onFinish() {
                            MainActivity.this.hideLoading();
                        }

                        @Override
                        public void onSuccess(String id, WebPageLookup data) {

                            openWebView(data.getSubscribeLink());
                        }

                        @Override
                        public void onError(String id, int code, String message) {
                            // On lookup failure, the toast shows the id string passed to the
                            // callback.
                            Toast.makeText(MainActivity.this, id, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (code == -2) {
                    ApiClient.getInstance().loadWebPageLookup(false, new ApiCallback<WebPageLookup>() {
                        @Override
                        public void onStart() {
                            MainActivity.this.showLoading();
                        }

                        @Override
                        public void onFinish() {
                            MainActivity.this.hideLoading();
                        }

                        @Override
                        public void onSuccess(String id, WebPageLookup data) {
                            openWebView(data.getSubscribePageLink());
                        }

                        @Override
                        public void onError(String id, int code, String message) {
                            Toast.makeText(MainActivity.this, id, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (code == -4) {

                    AppUtils.showDialog(MainActivity.this,
                            false,
                            getString(R.string.app_name)
                            , getString(R.string.device_not_allowed),
                            getString(R.string.btn_ok), (dialog, which) -> dialog.dismiss(), null, null, null, null);
                } else if (code == -1) {
                    // The login dialog keeps the original actionId and mediaType so a successful
                    // sign-in can repeat the same check.
                    showLoginDialog(actionId, mediaType);
                } else
                    Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onVideos(String message, ArrayList<VideoSource> videos) {

            }


            @Override
            public void onNews(String url, ArrayList<StreamingGroups> streamingGroups) {

                // Only the first group and its first Lebanon or international stream are used.
                // Location picks the Lebanon or international URL for the two items that check
                // isLebanon; the Lebanon2 getters always read the Lebanon streams. Example:
                // outside the region, the first audio item plays getListenLiveSlowUrl of the first
                // international stream.
                if (streamingGroups != null && streamingGroups.size() > 0) {
                    String videoUrl = "";

                    switch (actionId) {


                        case R.id.audio_lbc_international:

                            boolean lebanon = AppUtils.isLebanon(MainActivity.this);

                            if (lebanon)
                                videoUrl = streamingGroups.get(0).getLebanonStreams().get(0).getListenLiveLebanon();
                            else
                                videoUrl = streamingGroups.get(0).getInternationalStreams().get(0).getListenLiveSlowUrl();

                            break;

                        case R.id.live_lbc_international:

                            boolean lebanonLive = AppUtils.isLebanon(MainActivity.this);

                            if (lebanonLive)
                                videoUrl = streamingGroups.get(0).getLebanonStreams().get(0).getWatchLiveLebanon();
                            else
                                videoUrl = streamingGroups.get(0).getInternationalStreams().get(0).getWatchLiveSlowUrl();

                            break;

                        case R.id.audio_lb2_international:
                            videoUrl = streamingGroups.get(0).getLebanonStreams().get(0).getListenLiveLebanon2();
                            break;
                        case R.id.live_lb2_international:
                            videoUrl = streamingGroups.get(0).getLebanonStreams().get(0).getWatchLiveLebanon2();
                            break;
                    }

                    // An empty URL, including an unknown action id, opens nothing and hides the
                    // loading overlay.
                    if (!TextUtils.isEmpty(videoUrl))
                        openLiveStream(videoUrl, mediaType);
                    else
                        hideLoading();

                } else
                    hideLoading();
            }
        });
    }

    /**
     * The URL and media type travel as extras under "live_stream_url" and "live_stream_type". The
     * loading overlay stays visible until onResume runs again.
     */
    private void openLiveStream(String videoUrlPrimary, String mediaType) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(MainActivity.this, LiveStreamActivity.class);
        bundle.putString("live_stream_url", videoUrlPrimary);

        bundle.putString("live_stream_type", mediaType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Any earlier dialog with the "LoginDialog" tag is removed in the same transaction, so only
     * one is shown. addToBackStack lets Back pop the dialog transaction.
     */
    private void showLoginDialog(final int actionId, final String mediaType) {

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = getSupportFragmentManager()
                    .findFragmentByTag("LoginDialog");

            if (prev != null)
                ft.remove(prev);

            ft.addToBackStack(null);

            final LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance();

            loginDialogFragment.show(ft, "LoginDialog");
            // On success it saves the credentials, closes the dialog and runs checkAccessAndPlay
            // again, so another -1 would open a fresh dialog. On failure it only toasts, through
            // the application context, and leaves the dialog open.
            loginDialogFragment.setListener(new LoginDialogFragment.LoginListener() {
                @Override
                public void onLoginSuccess(LoginDialogFragment dialog, String username, String password, String email, String platform) {
                    LoginSession.getInstance().saveCredentials(username, password, email, platform);

                    dialog.dismissAllowingStateLoss();
                    checkAccessAndPlay(actionId, mediaType);
                }

                @Override
                public void onLoginFailed(LoginDialogFragment dialog, String message, int errorCode) {
                    Toast.makeText(ApplicationContext.getInstance(), getString(R.string.failed_to_login), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the web view from the core library's BaseActivity.getCurrentActivity() rather than
     * from this, with the app name as its title. Any exception while starting is printed and
     * ignored.
     */
    private void openWebView(String url) {
        try {

            Intent i = WebViewActivity.createIntent(com.apps2you.core.common_resources.BaseActivity.getCurrentActivity(), url,
                    getString(R.string.app_name));

            com.apps2you.core.common_resources.BaseActivity.getCurrentActivity().startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
