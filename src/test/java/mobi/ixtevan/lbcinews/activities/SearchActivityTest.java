/*
 * Tests the search screen against the server the rule starts. setUp opens it with
 * MoreActivityTest.open and waits for the loading indicator to go, so the latest items are loaded
 * before any typing. search() types into the box and lays the result list out so every result row
 * exists as a child. The tests show that a result must contain every typed word, case ignored,
 * that tapping a row opens details with its ids and type, and that rebinding an episode row to one
 * with an empty thumbnail drops the earlier picture.
 */
package mobi.ixtevan.lbcinews.activities;

import static mobi.ixtevan.lbcinews.activities.MoreActivityTest.await;
import static mobi.ixtevan.lbcinews.activities.MoreActivityTest.closeScreens;
import static mobi.ixtevan.lbcinews.activities.MoreActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.adapter.MixedFeedAdapter;
import app.model.ClassicEpisode;
import mobi.ixtevan.lbcinews.R;
import testing.ContentServerRule;

/** Search over the latest news and episodes the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule public final ContentServerRule server = new ContentServerRule();
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = open(SearchActivity.class);
        // Typing before loading ends would search an empty list.
        await(() -> activity.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    /** Types the words and gives the result rows, laid out. */
    private RecyclerView search(String words) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(words);
        // No waiting follows setText, so the filtering is expected to apply at once.
        RecyclerView results = activity.findViewById(R.id.rvResults);
        // A 2000-pixel height lays out every result here, so getChildCount equals the number of
        // results.
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 480, 2000);
        return results;
    }

    @Test
    public void findsArticlesAndEpisodesByEveryTypedWordAndOpensTheirDetails() {
        RecyclerView results = search("ELECTIONS");
        assertEquals(1, results.getChildCount());
        assertEquals("Municipal elections set",
                ((TextView) results.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());
        results.getChildAt(0).performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals("1007", news.getStringExtra("mobi.ixtevan.lbcinews.extra_id"));
        assertEquals("type_news", news.getStringExtra("mobi.ixtevan.lbcinews.extra_type"));

        // Both words must appear: "harbour" and "2" together leave one episode, whose show id is
        // 101.
        results = search("harbour 2");
        assertEquals(1, results.getChildCount());
        results.getChildAt(0).performClick();
        Intent episode = shadowOf(activity).getNextStartedActivity();
        assertEquals("5003", episode.getStringExtra("mobi.ixtevan.lbcinews.extra_id"));
        assertEquals("101", episode.getStringExtra("mobi.ixtevan.lbcinews.extra_program_id"));
    }

    @Test
    public void noMatchSaysNothingWasFound() {
        // No item holds both words, so the list is empty and the empty-state text shows.
        assertEquals(0, search("harbour elections").getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void anEpisodeRowReboundToOneWithoutThumbnailDropsTheOldPicture() throws Exception {
        RecyclerView results = search("harbour");
        RecyclerView.ViewHolder row = results.findViewHolderForAdapterPosition(0);
        ImageView image = row.itemView.findViewById(R.id.iv_show_thumbnail);
        Drawable placeholder = image.getDrawable();
        // Waits for the image loader to replace the placeholder with the fetched picture.
        await(() -> image.getDrawable() != placeholder);
        Drawable picture = image.getDrawable();

        ClassicEpisode bare = new ClassicEpisode();
        // An empty thumbnail address is the case under test: binding it must not leave the
        // previous episode's picture in place.
        bare.realmSet$episodeSmallThumbnail("");
        ((MixedFeedAdapter) results.getAdapter()).addItems(List.of(bare));
        // Rebinds the same holder to the appended episode at the last position, as recycling
        // would.
        results.getAdapter().onBindViewHolder(row, results.getAdapter().getItemCount() - 1);
        assertNotSame(picture, image.getDrawable());
    }
}
