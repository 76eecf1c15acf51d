/*
 * Robolectric tests drive the schedule screen for one channel against the server the rule starts,
 * checking the day pager, each day's programme list, taps on a row's thumbnail or play button, and
 * row colours. start() puts page links into the shared DataManager before each test. Every test
 * then calls open(), which assigns screen so that stop() can tear it down afterwards. page() waits
 * until a given day's list has its adapter, row() lays that list out so a row's views exist, and
 * served() fetches the same day straight from the API, so expected values come from what the
 * server returns rather than from fixed copies.
 */
package mobi.ixtevan.lbcinews.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import api.ApiClient;
import app.data.DataManager;
import app.model.PageLinks;
import app.model.ShowSchedule;
import mobi.ixtevan.lbcinews.R;
import testing.ContentServerRule;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
    /**
     * The rule serves what ApiClient reads; its baseUrl and request counts are checked by the
     * promo and login tests.
     */
    @Rule public final ContentServerRule server = new ContentServerRule();
    private ActivityController<ScheduleActivity> screen;

    @Before
    public void start() {
        // the main menu's grid days, as the More screen hands them on
        PageLinks gridDays = new PageLinks();
        // Three days back and three ahead give 3 + 1 + 3 = 7 pages with today at index 3, which
        // the first test asserts.
        gridDays.realmSet$previousPage(3);
        gridDays.realmSet$nextPage(3);
        DataManager.getInstance().setPageLinks(gridDays);
    }

    @After
    public void stop() {
        // Relies on open() having run in the test; it ends the activity so its fragments and
        // pending work do not outlive the test.
        screen.pause().stop().destroy();
    }

    /**
     * Formats today shifted by offset days as dd-MM-yyyy, e.g. offset 1 gives tomorrow;
     * Calendar.add rolls over month and year ends. The same string is matched against each page's
     * ARG_DATES and sent to getSchedule.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(calendar.getTime());
    }

    private ViewPager open(int channelId) {
        // setup() takes the activity through create, start, resume and visible, so the pager and
        // its first pages exist when this returns.
        screen = Robolectric.buildActivity(ScheduleActivity.class,
                ScheduleActivity.createIntent(RuntimeEnvironment.getApplication(), channelId)).setup();
        return screen.get().findViewById(R.id.viewPager);
    }

    /** The list of the page for date once its programme has arrived (10 s at most). */
    private RecyclerView page(String date) throws InterruptedException {
        // The pager fragment sits in R.id.container; the day pages are its child fragments.
        Fragment pager = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // Lets posted fragment transactions run once before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Pages whose view is not created yet are skipped; a page counts only once its list has an
        // adapter, which is when its programme has arrived.
        RecyclerView found = Idle.value(50, () -> {
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
                if (list != null && date.equals(f.getArguments().getString("ARG_DATES")) && list.getAdapter() != null) return list;
            }
            return null;
        });
        // A null after the wait means no page for that date ever got its data.
        if (found == null) throw new AssertionError("no programme for " + date);
        return found;
    }

    /**
     * Lists get no layout pass on their own here: scrolling, measuring at exactly 480x800 and
     * laying out creates the holder for position, so findViewHolderForAdapterPosition is not null
     * for it.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ArrayList<ShowSchedule> served(int channelId, String date) throws Exception {
        // Runs the call synchronously on the test thread, giving the list the screen is expected
        // to show for that channel and date.
        return ApiClient.getInstance().getSchedule(date, String.valueOf(channelId)).execute().body().getData();
    }

    private Intent tapThumbnail(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.ivThumbnail).performClick();
        // Gives null when the tap started nothing, which the last test relies on.
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    private static String loaded(android.app.Activity player) {
        // The player's WebView is taken as the first child of its content view.
        WebView view = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void opensOnTodayWithTheChannelsProgrammeForThatDate() throws Exception {
        ViewPager pager = open(5);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Today", pager.getAdapter().getPageTitle(3).toString());
        ArrayList<ShowSchedule> served = served(5, day(0));
        RecyclerView list = page(day(0));
        assertEquals(served.size(), list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("City of Cedars", text(first, R.id.tvShowName));
        assertEquals(served.get(0).getEpisodeTitle(), text(first, R.id.tvEpisodeName));
        // Name and time come from the server's data for channel 5, not from served().
        assertEquals("07:00", text(first, R.id.tvTime));
    }

    @Test
    public void swipingShowsTheNextDaysProgramme() throws Exception {
        ViewPager pager = open(1);
        // Item 4 is the page after today, so its date is day(1).
        pager.setCurrentItem(4);
        RecyclerView list = page(day(1));
        View first = row(list, 0);
        assertEquals(served(1, day(1)).get(0).getEpisodeTitle(), text(first, R.id.tvEpisodeName));
        // The now-showing label stays hidden on a day other than today.
        assertEquals(View.GONE, first.findViewById(R.id.tvNowShowing).getVisibility());
    }

    @Test
    public void aRowWithAnEpisodeOpensItsDetails() throws Exception {
        open(1);
        RecyclerView list = page(day(0));
        ShowSchedule bulletin = served(1, day(0)).get(0);
        // Row 0 of channel 1 is an episode, so its thumbnail opens details with the episode and
        // show ids.
        Intent details = tapThumbnail(list, 0);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(String.valueOf(bulletin.getEpisodeId()), details.getStringExtra("mobi.ixtevan.lbcinews.extra_id"));
        assertEquals(String.valueOf(bulletin.getShowId()), details.getStringExtra("mobi.ixtevan.lbcinews.extra_program_id"));
        assertEquals("type_shows", details.getStringExtra("mobi.ixtevan.lbcinews.extra_type"));
    }

    @Test
    public void aPromoPlaysInItsPlayer() throws Exception {
        open(1);
        RecyclerView list = page(day(0));
        // Row 1 is a promo for the YouTube player and row 3 one for the web video player; the web
        // player's URL is the vod_url string followed by the media address.
        Intent youtube = tapThumbnail(list, 1);
        assertEquals(server.baseUrl() + "pages/promo-morning", loaded(Robolectric.buildActivity(YoutubePlayerActivity.class, youtube).setup().get()));
        Intent vod = tapThumbnail(list, 3);
        WebVideoActivity web = Robolectric.buildActivity(WebVideoActivity.class, vod).setup().get();
        assertEquals(web.getString(R.string.vod_url) + server.baseUrl() + "media/promo-music.m3u8", loaded(web));
    }

    @Test
    public void thePlayButtonAsksForALoginWithoutAnAccount() throws Exception {
        open(1);
        RecyclerView list = page(day(0));
        row(list, 0).findViewById(R.id.ivPlay).performClick();
        Idle.until(50, () -> screen.get().getSupportFragmentManager().findFragmentByTag("LoginDialog") != null);
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("LoginDialog"));
        // The play tap first asks the server for a video key; only then, with no account, does the
        // login dialog appear.
        assertTrue(server.requests("/GetVideoKey.aspx") > 0);
    }

    @Test
    public void aRestoredScreenClosedBeforeItsPagesAreShownCloses() throws Exception {
        open(1);
        page(day(0));
        Bundle saved = new Bundle();
        screen.saveInstanceState(saved);
        // The restored screen is created from saved state and destroyed without ever starting; the
        // test passes if that throws nothing.
        Robolectric.buildActivity(ScheduleActivity.class, screen.getIntent()).create(saved).destroy();
    }

    @Test
    public void evenRowsTakeTheEvenColourAndOddRowsTheOdd() throws Exception {
        open(5);
        RecyclerView list = page(day(0));
        int even = screen.get().getColor(R.color.bg_schedule_even);
        int odd = screen.get().getColor(R.color.bg_schedule_odd);
        // The cast requires the row background to be a plain colour; position 0 is even, 1 is odd.
        assertEquals(even, ((ColorDrawable) row(list, 0).getBackground()).getColor());
        assertEquals(odd, ((ColorDrawable) row(list, 1).getBackground()).getColor());
    }

    @Test
    public void aThumbnailTapBeforeTheChangedListIsLaidOutIsIgnored() throws Exception {
        open(1);
        RecyclerView list = page(day(0));
        View thumbnail = row(list, 0).findViewById(R.id.ivThumbnail);
        // After this change the held row has no adapter position until the next layout, so a tap
        // on its thumbnail must start nothing.
        list.getAdapter().notifyDataSetChanged();
        thumbnail.performClick();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }
}
