/*
 * Runs the main screen's News and Shows tabs against a local content server. It covers tab titles,
 * dated article lists, jumping to a category, paging, pull-to-refresh, failed requests, return
 * from the back stack, and opening details. Each test builds its own MainActivity in English. The
 * helpers reach into the tab fragment: the strip's titles, the current page's list once it has
 * rows, the texts of chosen row views, and a pull that calls the refresh listener directly. settle
 * lets main-thread and network work finish and returns the number of news-page requests so far, so
 * tests compare counts before and after an action.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import api.ApiClient;
import app.adapter.MainPagerAdapter;
import app.util.AppPrefs;
import app.util.AppUtils;
import app.util.DisplayUtils;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.DetailsActivity;
import mobi.ixtevan.lbcinews.activities.HostActivity;
import mobi.ixtevan.lbcinews.activities.MainActivity;
import mobi.ixtevan.lbcinews.smarttab.SmartTabLayout;
import mobi.ixtevan.lbcinews.widgets.MyRtlViewPager;
import testing.ContentServerRule;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class NewsAndShowsTabsTest {
    /**
     * The paged news endpoint. Its request count shows how many pages the lists have asked for.
     */
    private static final String NEWS_PAGE = "/GetLatestNewsByCategory.aspx";
    @Rule public final ContentServerRule server = new ContentServerRule();
    private MainActivity host;

    @Before
    public void setUp() {
        AppPrefs.setLanguage("en");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Lets the pages' requests (the neighbour page's too) finish; returns the news pages asked so far. */
    private int settle() throws InterruptedException {
        // 25 rounds, each giving 20 ms of looper time and 20 ms of real sleep, so both main-thread
        // work and background requests get to run.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return server.requests(NEWS_PAGE);
    }

    /** The main screen's News tab, or its Shows tab after a tap. */
    private TabsFragment open(int tab) {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // News is the tab shown at start, so only Shows needs a tap. idle then runs what the tap
        // queued on the main looper.
        if (tab == R.id.tabShows) {
            host.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both tabs must be a TabsFragment placed in the container.
        return (TabsFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> tabTitles(TabsFragment tabs) {
        // Child 0 of the SmartTabLayout is its TabStrip, which holds one TextView per page.
        ViewGroup strip = (ViewGroup) ((SmartTabLayout) tabs.getView().findViewById(R.id.tabLayout)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        return titles;
    }

    /** The list of the pager's current page, once its first rows are laid out. */
    private static RecyclerView currentList(TabsFragment tabs) throws InterruptedException {
        MyRtlViewPager pager = tabs.getView().findViewById(R.id.view_pager);
        // Waits for an adapter, a page view and at least one laid-out row, so the returned list
        // always has content to inspect.
        assertTrue("timed out", Idle.until(20, () -> pager.getAdapter() != null && page(tabs, pager.getCurrentItem()) != null
                && ((RecyclerView) page(tabs, pager.getCurrentItem()).findViewById(R.id.rv_list)).getChildCount() > 0));
        return page(tabs, pager.getCurrentItem()).findViewById(R.id.rv_list);
    }

    private static View page(TabsFragment tabs, int position) {
        MyRtlViewPager pager = tabs.getView().findViewById(R.id.view_pager);
        // Asks the adapter for the page at that position. finishUpdate completes any transaction
        // this starts, so the fragment's view can be read.
        Object item = pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        return ((Fragment) item).getView();
    }

    /** Pulls the list down as a user does; gives its refresh layout. */
    private static SwipeRefreshLayout pull(RecyclerView list) throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // The refresh listener sits in a private field of SwipeRefreshLayout and is reached by
        // reflection. Setting refreshing first and then calling onRefresh gives the listener the
        // state a finished drag leaves.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        return refresh;
    }

    /** Texts of the list's laid-out rows with the given view id. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without a view of that id are skipped.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void newsTabShowsTheCategoriesAsTabsAndTheArticlesUnderDateHeaders() throws Exception {
        TabsFragment tabs = open(R.id.tabNews);
        RecyclerView list = currentList(tabs);

        // The server's three news categories become the tab titles, in the same order.
        assertEquals(List.of("Lebanon", "World", "Sports"), tabTitles(tabs));
        assertEquals(View.GONE, host.findViewById(R.id.flLoading).getVisibility());
        List<String> headers = texts(list, R.id.tv_header);
        assertTrue(headers.size() > 0);
        // Headers must be a two-digit day, a three-letter month and a four-digit year.
        assertTrue(headers.get(0).matches("\\d\\d \\w{3} \\d{4}"));
        assertEquals("Parliament meets on the budget", texts(list, R.id.tv_news_title).get(0));
    }

    @Test
    public void aNewsReportEntryJumpsToItsCategory() throws Exception {
        // Uses the controller directly, unlike open, because this test has to pause and resume the
        // activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        host = main.get();
        TabsFragment tabs = (TabsFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        currentList(tabs);

        // what a news report entry of the More menu does (NewsMenuReport.open)
        AppPrefs.setShouldNavigate("2");
        // A new intent followed by a resume lets MainActivity act on the stored value. "2" must
        // lead to pager item 1.
        main.pause().newIntent(MainActivity.createIntent(host)).resume();
        MyRtlViewPager pager = tabs.getView().findViewById(R.id.view_pager);
        assertTrue(Idle.until(20, () -> pager.getCurrentItem() == 1));
        // The stored value is cleared once it has been used, so the jump happens only once.
        assertEquals("", AppPrefs.getShouldNavigate());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageThenStops() throws Exception {
        RecyclerView list = currentList(open(R.id.tabNews));
        int before = list.getAdapter().getItemCount();
        // The first settle lets the first pages finish, so asked is the starting count.
        int asked = settle();

        // Reaching the last row must ask for the next page, which is one more request.
        list.scrollToPosition(before - 1);
        assertEquals(asked + 1, settle());
        assertTrue(list.getAdapter().getItemCount() > before);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertEquals(asked + 2, settle());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // This settle's count is ignored. The check below shows that this scroll asked for
        // nothing.
        settle();

        // 20 + 5 articles, then an empty page ends the paging
        assertEquals(asked + 2, server.requests(NEWS_PAGE));

        // a pull rebuilds the list, which pages again
        SwipeRefreshLayout refresh = pull(list);
        // Waits for the rebuild to end before paging again.
        assertTrue("timed out", Idle.until(20, () -> !refresh.isRefreshing()));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Two requests follow the pull: the reloaded first page, and the next page once the scroll
        // reaches the end.
        assertEquals(asked + 4, settle());
    }

    @Test
    public void aNextPageThatFailsLeavesNoFooterAndIsAskedAgainLater() throws Exception {
        RecyclerView list = currentList(open(R.id.tabNews));
        int before = list.getAdapter().getItemCount();
        int asked = settle();
        // An address where the next-page request is expected to fail.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        list.scrollToPosition(before - 1);
        settle();
        // The failed page adds no rows, not even a loading footer.
        assertEquals(before, list.getAdapter().getItemCount());

        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        // Scrolling away and back triggers the end-of-list check again. Because the failed request
        // never reached the server, the page asked this time is only the first request above the
        // starting count.
        list.scrollToPosition(0);
        settle();
        list.scrollToPosition(before - 1);
        assertEquals(asked + 1, settle());
    }

    @Test
    public void aPullThatFailsWithNothingCachedStopsItsSpinner() throws Exception {
        HostActivity screen = Robolectric.buildActivity(HostActivity.class).setup().get();
        // a category the server does not know answers with an error
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsListFragment.newInstance(99)).commitNow();
        settle();
        SwipeRefreshLayout refresh = pull(screen.findViewById(R.id.rv_list));
        settle();
        // The spinner must stop even though the reload failed and the list has nothing to show.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void tabsBackFromTheBackStackFillTheirPagesAgain() throws Exception {
        for (int tab : new int[]{R.id.tabNews, R.id.tabShows}) {
            TabsFragment tabs = open(tab);
            int rows = currentList(tabs).getAdapter().getItemCount();
            settle();
            // Putting an empty fragment in place of the tabs, on the back stack, destroys their
            // view. Popping brings the tabs back, and the page must then show as many rows as
            // before.
            host.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).addToBackStack(null).commit();
            shadowOf(Looper.getMainLooper()).idle();
            // The immediate pop restores the tabs before the row count is read.
            host.getSupportFragmentManager().popBackStackImmediate();
            assertEquals(rows, currentList(tabs).getAdapter().getItemCount());
        }
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        RecyclerView list = currentList(open(R.id.tabNews));
        int count = list.getAdapter().getItemCount();
        int asked = settle();

        SwipeRefreshLayout refresh = pull(list);
        assertTrue("timed out", Idle.until(20, () -> !refresh.isRefreshing()));

        // The pull costs exactly one news request, for the first page, and the row count stays the
        // same.
        assertEquals(asked + 1, server.requests(NEWS_PAGE));
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void showsTabListsTheLatestEpisodesThenEachGenre() throws Exception {
        TabsFragment tabs = open(R.id.tabShows);
        RecyclerView latest = currentList(tabs);
        // The first Shows tab lists the latest episodes, followed by one tab per genre.
        assertEquals(List.of("Latest episodes", "Series", "Talk shows"), tabTitles(tabs));
        assertTrue(texts(latest, R.id.tv_show_title).size() > 0);

        ((MyRtlViewPager) tabs.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView talk = currentList(tabs);
        // Duplicates are removed with order kept, so every laid-out row on the talk-show page must
        // carry the single title Evening Debate.
        assertEquals(List.of("Evening Debate"), new ArrayList<>(new java.util.LinkedHashSet<>(texts(talk, R.id.tv_show_title))));
    }

    @Test
    public void tapsOnAnArticleAndAnEpisodeOpenTheirDetails() throws Exception {
        RecyclerView news = currentList(open(R.id.tabNews));
        // Clicks the first row that has a news title, passing over rows without one, such as date
        // headers.
        for (int i = 0; i < news.getChildCount(); i++) {
            if (news.getChildAt(i).findViewById(R.id.tv_news_title) != null) {
                news.getChildAt(i).performClick();
                break;
            }
        }
        // getNextStartedActivity also removes the intent from the queue, so the episode check
        // below reads the next start.
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), article.getComponent().getClassName());
        // The article's id arrives as a string extra, together with a type extra of type_news.
        assertEquals("1001", article.getStringExtra("mobi.ixtevan.lbcinews.extra_id"));
        assertEquals("type_news", article.getStringExtra("mobi.ixtevan.lbcinews.extra_type"));

        RecyclerView shows = currentList(open(R.id.tabShows));
        // The first Shows row is taken as an episode. Its details intent must carry the episode id
        // and its program id.
        shows.getChildAt(0).performClick();
        Intent episode = shadowOf(host).getNextStartedActivity();
        assertEquals("5001", episode.getStringExtra("mobi.ixtevan.lbcinews.extra_id"));
        assertEquals("101", episode.getStringExtra("mobi.ixtevan.lbcinews.extra_program_id"));
        assertEquals("type_shows", episode.getStringExtra("mobi.ixtevan.lbcinews.extra_type"));
    }

    @Test
    public void theMorePagerBuildsMorePages() {
        HostActivity more = Robolectric.buildActivity(HostActivity.class).setup().get();
        // An adapter for TAB_MORE must return a MoreFragment as its first page.
        assertTrue(new MainPagerAdapter(more, more.getSupportFragmentManager(), "TAB_MORE").getItem(0) instanceof MoreFragment);
    }

    /** Rows show the time only for today's date, not the same day a year ago; their paddings scale by density. */
    @Test
    public void rowsShowTheTimeOnlyForTodayAndScalePaddingsByDensity() {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat classic = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        // selectByDay returns the first text for a date that is today and the second text
        // otherwise. A date exactly one year back, with the same day and month, must not count as
        // today.
        assertEquals("20:15", AppUtils.selectByDay(RuntimeEnvironment.getApplication(), classic.format(day.getTime()), "20:15", "15 Dec"));
        day.add(Calendar.YEAR, -1);
        assertEquals("15 Dec", AppUtils.selectByDay(RuntimeEnvironment.getApplication(), classic.format(day.getTime()), "20:15", "15 Dec"));

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float xdpi = metrics.xdpi;
        // xdpi is raised to 1.5 times the density dpi, and dpToPx must still follow density alone:
        // 16dp at density 2.0 gives 32px.
        metrics.xdpi = metrics.densityDpi * 1.5f;   // a panel denser than its density bucket
        try {
            assertEquals(Math.round(16 * metrics.density), DisplayUtils.dpToPx(16));
        } finally {
            // Restored in finally because these system metrics are shared state that other tests
            // read.
            metrics.xdpi = xdpi;
        }
    }
}
