/*
 * Drives MoreActivity against a ContentServerRule server and also serves as a helper library,
 * since MoreSettingsTest statically imports open, openMore, tap, await and closeScreens. Every
 * screen built by open is recorded in the static opened list, and closeScreens destroys them all
 * and logs out after each test. openMore waits for the menu's adapter. rows forces a layout so
 * that every menu row becomes a child view, and tap clicks the row whose title matches exactly.
 * This is how tests move through menu groups, settings and entries.
 */
package mobi.ixtevan.lbcinews.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.fragments.AboutFragment;
import app.util.AppPrefs;
import app.util.LoginSession;
import mobi.ixtevan.lbcinews.R;
import testing.ContentServerRule;
import testing.Idle;

/** The More tab against the content stand-in: menu, entries, About, language. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    @Rule public final ContentServerRule server = new ContentServerRule();
    /**
     * Static, so that the helpers shared with MoreSettingsTest record their screens in one place.
     * It is emptied after every test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        closeScreens();
    }

    /** Screens left open would be recreated with the next test's night mode change; the session outlives a test too. */
    static void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Each screen is driven through pause, stop and destroy, the order the Android
            // lifecycle uses.
            screen.pause().stop().destroy();
        }
        opened.clear();
        LoginSession.getInstance().logout();
    }

    static <T extends android.app.Activity> T open(Class<T> type) {
        // setup() takes the screen to resumed before it is recorded.
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        opened.add(screen);
        return screen.get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Unlike a bare Idle.until call, a timeout here fails the test.
        assertTrue("timed out", Idle.until(50, done));
    }

    /** Opens the More tab and waits for the stand-in's menu. */
    static MoreActivity openMore() throws InterruptedException {
        MoreActivity activity = open(MoreActivity.class);
        RecyclerView menu = activity.findViewById(R.id.rvMore);
        // A non-null adapter is taken as the sign that the menu has loaded.
        await(() -> menu.getAdapter() != null);
        return activity;
    }

    /** The titles of the menu rows shown, in order (every row laid out). */
    private static List<TextView> rows(MoreActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = activity.findViewById(R.id.rvMore);
        // The menu is measured at an exact 480 px width with unbounded height, then laid out at
        // the measured height. This makes RecyclerView bind every row, not only those that fit a
        // screen, so getChildCount covers the whole menu.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        menu.layout(0, 0, 480, menu.getMeasuredHeight());
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // The title view of each row, collected in the order the rows were laid out.
            rows.add(menu.getChildAt(i).findViewById(R.id.tvTitle));
        }
        return rows;
    }

    static void tap(MoreActivity activity, String title) {
        for (TextView row : rows(activity)) {
            if (row.getText().toString().equals(title)) {
                ((View) row.getParent()).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Matching is exact and case-sensitive, so a row that is absent or renamed fails here.
        throw new AssertionError("no menu row " + title);
    }

    private static Intent nextStarted(MoreActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A missing intent fails as an assertion here rather than as a NullPointerException
        // further on.
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void menuShowsTheServersGroupsWithTheFirstLinklessOneOpen() throws Exception {
        List<String> titles = new ArrayList<>();
        for (TextView row : rows(openMore())) {
            titles.add(row.getText().toString());
        }
        // News holds the news categories and the TOP link; the other links are headers, Settings last
        assertEquals(Arrays.asList("News", "Lebanon", "World", "Sports", "Elections", "News reports", "Shows",
                "Channels", "About us", "Contact", "Settings"), titles);
    }

    @Test
    public void menuIsShownAgainBackFromSettings() throws Exception {
        MoreActivity activity = openMore();
        tap(activity, "Settings");
        // Popping Settings brings the menu back, so the test waits for its adapter again before
        // reading row 0.
        activity.getSupportFragmentManager().popBackStackImmediate();
        await(() -> ((RecyclerView) activity.findViewById(R.id.rvMore)).getAdapter() != null);
        assertEquals("News", rows(activity).get(0).getText().toString());
    }

    @Test
    public void newsCategoryEntryGoesBackToThatCategory() throws Exception {
        MoreActivity activity = openMore();
        tap(activity, "World");
        // Picking World stores "2" in AppPrefs for MainActivity to act on. MoreActivity then
        // starts MainActivity and finishes.
        assertEquals("2", AppPrefs.getShouldNavigate());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelEntryOpensItsSchedule() throws Exception {
        MoreActivity activity = openMore();
        tap(activity, "Channels");
        // The Channels row expands its channels first; the second tap picks one, and that opens
        // ScheduleActivity.
        tap(activity, "Channel Five");
        assertEquals(ScheduleActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void webLinksOpenTheWebView() throws Exception {
        MoreActivity activity = openMore();
        // An entry inside the News group and a top-level link both open in WebViewActivity.
        tap(activity, "Elections");
        assertEquals(WebViewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        tap(activity, "Contact");
        assertEquals(WebViewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void liveIconPlaysTheStreamAfterTheAccessCheck() throws Exception {
        // The user is signed in and subscribed before opening, so the live access check passes.
        LoginSession.getInstance().saveCredentials("reader@example.com", "reader-pass", "reader@example.com", "email");
        server.setSubscribed("reader@example.com", true);
        MoreActivity activity = openMore();
        // The first child of expandableLayout is the live video section. Its child 0 is the header
        // and child 1 the collapsed panel of stream icons that the header click reveals.
        ViewGroup video = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.expandableLayout)).getChildAt(0);
        assertEquals("Live streaming video", ((TextView) video.findViewById(R.id.tvLiveStream)).getText().toString());
        video.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, video.getChildAt(1).getVisibility());
        video.getChildAt(1).findViewById(R.id.ivIcon1).performClick();
        // The stream starts only after the access check answers, hence the poll.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = nextStarted(activity);
        assertEquals(LiveStreamActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("live_stream_url").startsWith(server.baseUrl() + "media/"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheSavedSocialLinks() throws Exception {
        MoreActivity activity = openMore();
        // onSettingsPageSelected(1) must place AboutFragment in R.id.container.
        activity.onSettingsPageSelected(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AboutFragment);
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        activity.findViewById(R.id.ivTwitter).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The Twitter icon opens the social link saved earlier, which here lives on the server's
        // pages path.
        assertEquals(Uri.parse(server.baseUrl() + "pages/social-twitter"), intent.getData());
    }

    @Test
    public void searchBarOpensSearch() throws Exception {
        MoreActivity activity = openMore();
        activity.findViewById(R.id.llSearch).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void languageDialogSwitchesTheAppToArabic() throws Exception {
        MoreActivity activity = openMore();
        activity.findViewById(R.id.tv_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog stores "ar" as the language and restarts MainActivity on a cleared
        // task.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ar", AppPrefs.getLanguage());
        Intent restart = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // a screen opened from now on speaks Arabic
        MoreActivity again = open(MoreActivity.class);
        // In Arabic, the language row offers the other language, so it reads "English".
        assertEquals("English", ((TextView) again.findViewById(R.id.tv_language)).getText().toString());
    }
}
