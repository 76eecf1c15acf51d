/*
 * Launches MainActivity with various intents against a ContentServerRule server and checks where
 * it navigates. The tests cover the bottom tabs and their genre strips, the live video and audio
 * panels, streams gated by subscription, deep links, push taps and sponsored ad clicks. launch
 * reuses the single main field, so the helpers always read the screen launched most recently.
 * waitFor wraps Idle.value and fails with "timed out" on null, which lets tabTitles and
 * nextStarted poll results that load asynchronously. setUp fixes the language to English and
 * grants the notification permission before each test, so titles compare against English text and
 * the activity finds the permission already held.
 */
package mobi.ixtevan.lbcinews.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.util.function.Supplier;

import app.fragments.TabsFragment;
import app.util.AdViewFactory;
import app.util.AppPrefs;
import app.util.LoginSession;
import mobi.ixtevan.lbcinews.R;
import testing.ContentServerRule;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public final ContentServerRule server = new ContentServerRule();
    private MainActivity main;

    @Before
    public void setUp() {
        AppPrefs.setLanguage("en");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Idle.value polls the supplier, and null means "not ready yet". A supplier must therefore
        // return null until its value exists.
        T result = Idle.value(20, value);
        assertNotNull("timed out", result);
        return result;
    }

    private MainActivity launch(Intent intent) {
        // setClass points the intent at MainActivity but keeps the caller's action, data and
        // extras, so deep links and push extras arrive exactly as given.
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return main;
    }

    private String tabTitles() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The tabs live in the fragment placed in R.id.container, and this cast assumes it is a
        // TabsFragment.
        TabsFragment tabs = (TabsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        return waitFor(() -> {
            StringBuilder titles = new StringBuilder();
            // The first child of tabLayout is its tab strip, and each tab in it is read as a
            // TextView.
            android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) tabs.getView().findViewById(R.id.tabLayout)).getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) titles.append(((TextView) strip.getChildAt(i)).getText()).append(';');
            // Titles are joined with ';', giving for example "Lebanon;World;Sports;". An empty
            // strip yields null, so polling continues until the genres have loaded.
            return titles.length() > 0 ? titles.toString() : null;
        });
    }

    private Intent nextStarted() throws InterruptedException {
        // getNextStartedActivity returns null until something has been started, which waitFor
        // treats as not ready.
        return waitFor(() -> shadowOf(main).getNextStartedActivity());
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    @Test
    public void startsOnNewsThenShowsListsTheGenresWithTheDailyInterstitial() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        assertEquals("News", title());
        assertEquals("Lebanon;World;Sports;", tabTitles());

        main.findViewById(R.id.tabShows).performClick();
        assertEquals("Shows", title());
        assertEquals("Latest episodes;Series;Talk shows;", tabTitles());
        // Opening Shows for the first time also shows the interstitial ad as a dialog.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();

        // Showing the ad stores a timestamp, so the stored interstitial time is now positive.
        assertTrue(AppPrefs.getInterstitialTime() > 0);

        // once a day only (the app's clock here is Robolectric's)
        AppPrefs.setInterstitialTime(ShadowSystem.currentTimeMillis());
        // Number of dialogs shown so far. Switching to News and back to Shows within the same day
        // must not add another one.
        int shown = ShadowDialog.getShownDialogs().size();
        main.findViewById(R.id.tabNews).performClick();
        main.findViewById(R.id.tabShows).performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void videoAndAudioTabsToggleTheirPanelsAndBackClosesThem() {
        launch(new Intent(Intent.ACTION_MAIN));
        View overlay = main.findViewById(R.id.v_live_audio_menu_container);

        // Video opens the shared overlay with the live panel. Audio then swaps in the audio panel
        // and deselects Video, so only one of the two panels is shown at a time.
        main.findViewById(R.id.tabVideo).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_live).getVisibility());
        main.findViewById(R.id.tabAudio).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ly_live).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_audio).getVisibility());
        assertFalse(main.findViewById(R.id.tabVideo).isSelected());

        // Back while a panel is open only closes the overlay; it must not finish the activity.
        main.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aStreamItemPlaysForASubscriberAndOpensTheSubscribePageOtherwise() throws Exception {
        // The saved credentials make the user logged in, but the server has not marked the account
        // subscribed. So the first stream tap leads to the subscribe page.
        LoginSession.getInstance().saveCredentials("reader@example.com", "reader-pass", "reader@example.com", "email");
        launch(new Intent(Intent.ACTION_MAIN));

        main.findViewById(R.id.tabAudio).performClick();
        main.findViewById(R.id.audio_lbc_international).performClick();
        assertTrue(nextStarted().getStringExtra("mobi.ixtevan.lbcinews.extra_url").endsWith("pages/subscribe"));

        // Once the server marks the account subscribed, the next tap passes the check and starts
        // LiveStreamActivity with the stream URL and type extras.
        server.setSubscribed("reader@example.com", true);
        main.findViewById(R.id.live_lb2_international).performClick();
        Intent play = nextStarted();
        assertEquals(LiveStreamActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("live_stream_url").endsWith("media/live-2.m3u8"));
        assertEquals("TYPE_STREAM_VIDEO", play.getStringExtra("live_stream_type"));
    }

    @Test
    public void deepLinksOpenTheirTargets() throws Exception {
        // An article path yields DetailsActivity, with the trailing number as extra_id and
        // type_news as the type.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/news/d/politics/1001")));
        Intent article = nextStarted();
        assertEquals(DetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("mobi.ixtevan.lbcinews.extra_id"));
        assertEquals("type_news", article.getStringExtra("mobi.ixtevan.lbcinews.extra_type"));

        // A chapter path carries the show slug as extra_id and the number as EXTRA_CHAPTER_ID, and
        // it also selects the Shows tab.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/watch/chapter/harbour-lights/9001")));
        Intent chapter = nextStarted();
        assertEquals("harbour-lights", chapter.getStringExtra("mobi.ixtevan.lbcinews.extra_id"));
        assertEquals("9001", chapter.getStringExtra("EXTRA_CHAPTER_ID"));
        assertEquals("type_shows", chapter.getStringExtra("mobi.ixtevan.lbcinews.extra_type"));
        assertTrue(main.findViewById(R.id.tabShows).isSelected());

        LoginSession.getInstance().saveCredentials("reader@example.com", "reader-pass", "reader@example.com", "email");
        server.setSubscribed("reader@example.com", true);
        // The user is signed in and subscribed first, as playing requires. The audio link then
        // resolves to the radio-2 playlist with type TYPE_AUDIO_LB2.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/live-watch/drama/audio")));
        Intent radio = nextStarted();
        assertTrue(radio.getStringExtra("live_stream_url").endsWith("media/radio-2.m3u8"));
        assertEquals("TYPE_AUDIO_LB2", radio.getStringExtra("live_stream_type"));
    }

    @Test
    public void pushTapsRouteByTypeAndAreNotRoutedAgain() throws Exception {
        // For a push tap, Type "1" opens an article, using Value as its id.
        launch(new Intent().putExtra("Type", "1").putExtra("Value", "1002").putExtra("PUSHID", "7"));
        Intent article = nextStarted();
        assertEquals(DetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1002", article.getStringExtra("mobi.ixtevan.lbcinews.extra_id"));
        // After routing, the Type extra is removed from the activity's intent, so the same push is
        // not routed again when the intent is read later.
        assertNull(main.getIntent().getStringExtra("Type"));

        // Type "2" treats Value as a page URL and passes it on as extra_url.
        launch(new Intent().putExtra("Type", "2").putExtra("Value", "https://news.example/pages/about"));
        assertEquals("https://news.example/pages/about", nextStarted().getStringExtra("mobi.ixtevan.lbcinews.extra_url"));
    }

    @Test
    public void aSponsoredAdClickOpensItsPageInTheWebView() {
        launch(new Intent(Intent.ACTION_MAIN));
        // An event name other than mv-ad-click is ignored and starts nothing.
        AdViewFactory.handleAdClick(main, "other-event", "{}");
        assertNull(shadowOf(main).getNextStartedActivity());

        // For mv-ad-click, the mvi query value of the JSON url (42 here) is carried over onto the
        // app's own sponsored page URL, which opens in WebViewActivity.
        AdViewFactory.handleAdClick(main, "mv-ad-click", "{\"url\":\"https://ads.example/click?mvi=42\"}");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.news-portal.example/sponsored?mvi=42", page.getStringExtra("mobi.ixtevan.lbcinews.extra_url"));
    }
}
