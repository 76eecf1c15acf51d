/*
 * Drives DetailsActivity in Robolectric against ContentServerRule's server. It covers article
 * bodies, related news, sharing and the paywall, logging in to unlock an article, and links
 * opening WebViewActivity. It also covers episodes with chapters, related rows and saved progress,
 * chapter links, and bulletins. open builds the activity and waits until the RecyclerView adapter
 * holds enough rows, then lays the list out so getChildAt returns real rows. await polls through
 * Idle.until, then drains the main looper so callbacks posted by responses run. Each test fixes
 * English first and logs out afterwards.
 */
package mobi.ixtevan.lbcinews.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import api.ApiCallback;
import api.ApiClient;
import app.adapter.ChapterShowsAdapter;
import app.fragments.DetailsFragment;
import app.model.ClassicEpisode;
import app.model.PlaybackPosition;
import app.util.AppPrefs;
import app.util.LoginSession;
import mobi.ixtevan.lbcinews.R;
import testing.ContentServerRule;
import testing.Idle;

/** The details screen against the content stand-in: articles, episodes, in-place navigation, links. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    /**
     * Serves the content, reports its base URL, counts requests per path, and answers with the
     * subscriber state set through setSubscribed.
     */
    @Rule public final ContentServerRule server = new ContentServerRule();
    private ActivityController<DetailsActivity> screen;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Fixed before every test so text assertions compare against one language.
        AppPrefs.setLanguage("en");
    }

    @After
    public void stop() {
        // LoginSession is a singleton, so logging out keeps one test's credentials out of the
        // next.
        LoginSession.getInstance().logout();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Waits for the condition, then runs whatever the finished background work posted to the
        // main looper.
        Idle.until(20, done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView open(Intent intent, int rows) throws InterruptedException {
        // screen is replaced on every open, so later lookups target the newest activity.
        screen = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        return awaitRows(rows);
    }

    private RecyclerView awaitRows(int rows) throws InterruptedException {
        RecyclerView list = screen.get().findViewById(R.id.rvDetails);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        // Measuring and laying out into a 1000 by 20000 area attaches child views for the loaded
        // rows; without layout, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    private DetailsFragment page() {
        // In-place navigation replaces the fragment in R.id.container, so it is looked up fresh on
        // every call.
        return (DetailsFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void articleShowsItsBodyRelatedNewsAndSharesItsLink() throws Exception {
        // Article 1002 loads at least three rows: its body at 1 and the related-news header at 2.
        RecyclerView list = open(DetailsActivity.createIntent(context, "1002", "type_news"), 3);
        assertEquals("Power cuts shorten in the capital", ((TextView) screen.get().findViewById(R.id.tvDetailsTitle)).getText());
        WebView body = list.getChildAt(1).findViewById(R.id.wv_article_description);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Power cuts shorten in the capital."));
        TextView header = list.getChildAt(2).findViewById(R.id.tv_header);
        assertEquals(context.getString(R.string.related_news), header.getText());

        screen.get().findViewById(R.id.ivShare).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT wraps the send intent carrying the page
        // link.
        Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.baseUrl() + "pages/news-1002", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void relatedArticleOpensInPlaceAndBackReturns() throws Exception {
        RecyclerView list = open(DetailsActivity.createIntent(context, "1002", "type_news"), 3);
        // Tapping the related row replaces the page inside the same activity and adds a back stack
        // entry, giving two.
        list.getChildAt(2).performClick();
        assertTrue(!"Power cuts shorten in the capital".equals(shownTitle()));
        assertEquals(2, screen.get().getBackStackCount());

        // The first back press pops to the original article; the second, at one entry, finishes
        // the activity.
        screen.get().onBackPressed();
        assertEquals("Power cuts shorten in the capital", shownTitle());
        assertEquals(1, screen.get().getBackStackCount());
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
    }

    /** The title of the page on show, once it has loaded. */
    private String shownTitle() throws InterruptedException {
        // Runs the pending fragment transaction, then waits for the new page's title to be filled.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = screen.get().findViewById(R.id.tvDetailsTitle);
        await(() -> title.getText().length() > 0);
        return title.getText().toString();
    }

    @Test
    public void paywalledArticleOffersSubscriptionPageAndLogin() throws Exception {
        // Article 1001 is paywalled for a reader who is not logged in, so row 1 shows the
        // subscription block.
        RecyclerView list = open(DetailsActivity.createIntent(context, "1001", "type_news"), 3);
        View paywall = list.getChildAt(1);
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.subscriptionLin).getVisibility());
        paywall.findViewById(R.id.btnSubscribe).performClick();
        // The subscribe button starts WebViewActivity only after asynchronous work, so the test
        // waits for a started activity.
        await(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        paywall.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Login opens LoginDialogFragment under the tag LoginDialog.
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("LoginDialog") instanceof LoginDialogFragment);
    }

    @Test
    public void subscriberWhoLogsInFromThePaywallReadsTheWholeArticle() throws Exception {
        // The account is subscribed before logging in, so the reloaded article comes back whole.
        server.setSubscribed("reader@example.com", true);
        RecyclerView list = open(DetailsActivity.createIntent(context, "1001", "type_news"), 3);
        // The current adapter is kept so the reload can be detected as a different adapter
        // instance.
        RecyclerView.Adapter<?> paywalled = list.getAdapter();
        list.getChildAt(1).findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginDialogFragment login = (LoginDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("LoginDialog");
        ((EditText) login.findChildView(R.id.etUsernamez)).setText("reader@example.com");
        ((EditText) login.findChildView(R.id.etPasswordz)).setText("reader-pass");
        login.findChildView(R.id.btnLoginz).performClick();

        // A successful login reloads the article with a new adapter; waiting for a changed adapter
        // avoids reading the paywalled rows again.
        await(() -> list.getAdapter() != paywalled && list.getAdapter().getItemCount() >= 3);
        // Lays the new rows out, so child 1 is the full body with no subscription block.
        awaitRows(3);
        assertNull(list.getChildAt(1).findViewById(R.id.subscriptionLin));
        WebView body = list.getChildAt(1).findViewById(R.id.wv_article_description);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Parliament meets on the budget."));
    }

    @Test
    public void linkInArticleOpensInTheWebViewWithItsTitle() throws Exception {
        RecyclerView list = open(DetailsActivity.createIntent(context, "1002", "type_news"), 3);
        WebView body = list.getChildAt(1).findViewById(R.id.wv_article_description);
        String url = server.baseUrl() + "pages/privacy-policy";
        // The client is told the initial load has finished before the link is offered. A true
        // result from shouldOverrideUrlLoading means the app takes the URL and starts
        // WebViewActivity.
        shadowOf(body).getWebViewClient().onPageFinished(body, "about:blank");
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, url));

        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The web screen carries the app name as its title and loads exactly the tapped URL.
        assertEquals(context.getString(R.string.app_name), web.getTitle());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void episodeShowsChaptersRelatedEpisodesAndKeepsWatchingProgress() throws Exception {
        // Logs in as a subscriber and stores a position of 1000 out of 2000 for episode 5002,
        // waiting until the server has recorded it.
        LoginSession.getInstance().saveCredentials("reader@example.com", "reader-pass", "reader@example.com", "email");
        server.setSubscribed("reader@example.com", true);
        ApiClient.getInstance().setWatchingProgress("5002", 1000, 2000, new Ignore<>());
        await(() -> server.requests("/SetEpisodeWatchingProgress.aspx") > 0);

        // Episode 5002 of program 101 gives at least five rows: chapters at 1, a Related Shows
        // header at 2, and related episodes after it.
        RecyclerView list = open(DetailsActivity.createIntentWithProgram(context, "5002", "101", "type_shows"), 5);
        View chapters = list.getChildAt(1);
        // Tapping the chapter header expands the list of segments.
        chapters.findViewById(R.id.llHeader).performClick();
        assertEquals(View.VISIBLE, chapters.findViewById(R.id.expandableLayout).getVisibility());
        assertEquals("Part 1", ((TextView) list.getChildAt(1).findViewById(R.id.tvSegmentTitle)).getText());
        assertEquals("Related Shows", ((TextView) list.getChildAt(2).findViewById(R.id.tv_header)).getText());

        await(() -> page().playerController != null);
        // The stored 1000 comes back as the page's start position, held as a string.
        assertEquals("1000", page().startPosition);
        // Pausing makes the page send the player's current position as a second progress request;
        // reading progress back must return that same value.
        screen.pause();
        String position = String.valueOf(page().playerController.currentPlayer.getCurrentPosition());
        await(() -> server.requests("/SetEpisodeWatchingProgress.aspx") > 1);
        Ignore<ArrayList<PlaybackPosition>> read = new Ignore<>();
        ApiClient.getInstance().getWatchingProgress("5002", read);
        await(() -> read.data != null);
        assertEquals(position, read.data.get(0).getCurrentPosition());
    }

    @Test
    public void chapterLinkOpensItsEpisodeWithThatChapterSelected() throws Exception {
        // Opened by show slug and episode id 9004, the page shows Episode 3 with its own chapter,
        // Part 2, marked in the accent colour.
        RecyclerView list = open(DetailsActivity.createShowsIntent(context, "harbour-lights", "9004", "9004"), 3);
        assertEquals("Episode 3", ((TextView) screen.get().findViewById(R.id.tvDetailsTitle)).getText());
        View chapters = list.getChildAt(1);
        chapters.findViewById(R.id.llHeader).performClick();
        TextView second = ((ViewGroup) chapters.findViewById(R.id.expandableLayout)).getChildAt(1).findViewById(R.id.tvSegmentTitle);
        assertEquals("Part 2", second.getText());
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), second.getCurrentTextColor());

        // An unknown episode id loads no rows and shows a toast naming the id.
        open(DetailsActivity.createShowsIntent(context, "harbour-lights", "9999", "9999"), 0);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No such episode: 9999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bulletinShowsItsLatestEpisodeAndTheEarlierOnes() throws Exception {
        // Bulletin 201 opened with the news_bulletins type shows its latest episode as the title,
        // and earlier ones in the list, with Episode 2 at row 3.
        RecyclerView list = open(DetailsActivity.createIntent(context, "201", context.getString(R.string.news_bulletins)), 4);
        assertEquals("Episode 3", ((TextView) screen.get().findViewById(R.id.tvDetailsTitle)).getText());
        assertEquals("Episode 2", ((TextView) list.getChildAt(3).findViewById(R.id.tv_episode_title)).getText());
    }

    @Test
    public void relatedRowReboundToAnEpisodeWithoutThumbnailThenTappedBeforeLayout() throws Exception {
        RecyclerView list = open(DetailsActivity.createIntentWithProgram(context, "5002", "101", "type_shows"), 5);
        // Adapter position 2 is a related episode; the test waits for its image to load so a later
        // change can be seen.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        ImageView image = row.itemView.findViewById(R.id.iv_show_thumbnail);
        Drawable placeholder = image.getDrawable();
        await(() -> image.getDrawable() != placeholder);
        Drawable picture = image.getDrawable();
        ChapterShowsAdapter adapter = (ChapterShowsAdapter) list.getAdapter();
        // Inserts an empty episode at 3 and binds the loaded row to it by hand. The loaded picture
        // must be replaced, and the category label stays visible.
        adapter.insertItem(3, new ClassicEpisode());
        adapter.onBindViewHolder(row, 3);
        assertNotSame(picture, image.getDrawable());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_show_category).getVisibility());

        // After notifyDataSetChanged and before the next layout, RecyclerView reports no adapter
        // position for the row. Tapping it then must not navigate, so the back stack stays at one.
        adapter.notifyDataSetChanged();
        row.itemView.performClick();
        assertEquals(1, screen.get().getBackStackCount());
    }

    /**
     * Keeps the data of a successful call and ignores every other callback; data stays null until
     * success, which await polls for.
     */
    static class Ignore<T> implements ApiCallback<T> {
        T data;
        @Override public void onStart() { }
        @Override public void onFinish() { }
        @Override public void onSuccess(String message, T data) { this.data = data; }
        @Override public void onError(String message, int code, String url) { }
    }
}
