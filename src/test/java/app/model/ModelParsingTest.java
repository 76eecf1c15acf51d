/*
 * Feeds Gson JSON shaped like the server's replies, in its own field names, and checks that each
 * model class reads them, nested lists included. The data helper wraps a JSON array in an envelope
 * with Response, Msg and Data. It parses the envelope as ApiResponse2 of an ArrayList of the
 * requested class, asserts the response code and returns the list. Each test then reads one item
 * through its getters. Some tests also pass parsed items through CornerLists, a Parcel round trip,
 * or the title-based link lookups of WebPageLookup.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.ixtevan.lbcinews.api.models.NewsMenuBulletin;

/** The server's JSON, in its own field names, read into each model family with its lists. */
@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {

    /**
     * The Type is assembled at runtime, so assigning fromJson's result to
     * ApiResponse2<ArrayList<T>> cannot be checked by the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> data(String dataJson, Class<T> item) {
        // Single quotes become double quotes so fixtures need no escaping; any apostrophe inside a
        // value would be converted too.
        String json = "{\"Response\":1,\"Msg\":\"ok\",\"Data\":" + dataJson.replace('\'', '"') + "}";
        // The Type for ApiResponse2<ArrayList<item>> is built explicitly so Gson knows the element
        // class of Data; with the raw class Gson would produce maps instead of models.
        ApiResponse2<ArrayList<T>> answer = new Gson().fromJson(json, TypeToken.getParameterized(ApiResponse2.class,
                TypeToken.getParameterized(ArrayList.class, item).getType()).getType());
        // Response is 1 in every envelope, so any other value means the envelope itself did not
        // parse.
        assertEquals(1, answer.getResponse());
        return answer.getData();
    }

    @Test
    public void newsItemsCarryTheirCornerIconsAndDetailsTheirVideo() {
        NewsArticle article = data("[{'NewsId':7,'NewsTitle':'Budget vote','DateTimeMS':1700000000,"
                + "'Icons':[{'Icon':'live.png','Position':'topleft'},{'Icon':'vip.png','Position':'bottomRight'}]}]",
                NewsArticle.class).get(0);
        assertEquals(7, article.getNewsId());
        assertEquals("Budget vote", article.getNewsTitle());
        // DateTimeMS is read as a long.
        assertEquals(1700000000L, article.getDateTimeMs());
        // CornerLists sorts icons by Position, so the topleft icon lands in the top-left list and
        // the bottomRight icon in the bottom-right list, each printed as a one-element list.
        CornerLists corners = new CornerLists(article.getIcons());
        assertEquals("[live.png]", corners.getTopLeftItems().toString());
        assertEquals("[vip.png]", corners.getBottomRightItems().toString());
        // The detail nests its video under a lowercase video key, and getVodKey reads that
        // object's VODKey.
        ArticleDetail detail = data("[{'NewsId':7,'NewsDescription':'<p>Body</p>','video':{'VODKey':'k2'}}]",
                ArticleDetail.class).get(0);
        assertEquals("<p>Body</p>", detail.getNewsDescription());
        assertEquals("k2", detail.getVideo().getVodKey());
    }

    @Test
    public void mainMenuFillsEveryGroup() {
        // One MenuConfig holds every menu group as a one-element list, so a group left unparsed
        // fails at get(0).
        MenuConfig menu = data("[{'NewsMenuBulletin':[{'ID':'3','Title':'Evening bulletin'}],"
                + "'NewsMenuReports':[{'Title':'Sport','CatID':'12'}],'ShowsMenu':[{'Id':'5','Title':'Talk'}],"
                + "'WebViewLinks':[{'Title':'Site','Link':'http://127.0.0.1/site'}],"
                + "'SocialMedia':[{'Title':'Web','Link':'http://127.0.0.1/web','Key':'web'}],"
                + "'Channels':[{'ID':1,'Title':'One','Logo':'one.png'}],'GridDays':[{'Previous':2,'Next':3}]}]",
                MenuConfig.class).get(0);
        assertEquals("Evening bulletin", menu.getNewsMenuBulletins().get(0).getDisplayName());
        // Parcel round trip: write the bulletin, rewind to position 0, then read it back through
        // CREATOR; without the rewind, reading would start after the written data.
        Parcel parcel = Parcel.obtain();
        menu.getNewsMenuBulletins().get(0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("3", NewsMenuBulletin.CREATOR.createFromParcel(parcel).getId());
        assertEquals("Sport", menu.getNewsMenuReports().get(0).getTitle());
        assertEquals("Talk", menu.getShowsMenu().get(0).getTitle());
        assertEquals("http://127.0.0.1/site", menu.getWebViewLinks().get(0).getLink());
        assertEquals("http://127.0.0.1/web", menu.getSocialMedia().get(0).getLink());
        assertEquals(1, menu.getChannels().get(0).getId());
        // GridDays' Next field is exposed as getNextPage, so the 3 from the JSON comes back.
        assertEquals(3, menu.getGridDays().get(0).getNextPage());
    }

    @Test
    public void episodeDetailsCarryChaptersAndShowsListTheirEpisodes() {
        Episode episode = data("[{'EpisodeID':40,'ProgramId':4,'EpisodeTitle':'Part two',"
                + "'Chapters':[{'title':'Opening','Id':1},{'title':'Guests','Id':2}]}]", Episode.class).get(0);
        assertEquals(40, episode.getEpisodeId());
        assertEquals(2, episode.getChapters().size());
        assertEquals("Guests", episode.getChapters().get(1).getTitle());
        ClassicEpisode listed = data("[{'EpisodeID':41,'ProgramTitle':'Talk','DateTimeMS':1700000100}]",
                ClassicEpisode.class).get(0);
        assertEquals("Talk", listed.getProgramTitle());
        assertEquals(1700000100L, listed.getDateTimeMs());
    }

    @Test
    public void categoriesGenresAndScheduleRowsReadTheirNames() {
        assertEquals("Politics", data("[{'Id':2,'Name':'Politics'}]", Category.class).get(0).getName());
        assertEquals(9, data("[{'Id':9,'Name':'Drama'}]", Genre.class).get(0).getId());
        // Schedule rows use keys containing spaces, such as Show Title, and the model reads them
        // under those exact names.
        ShowSchedule row = data("[{'Show ID':4,'Show Title':'Talk','Episode ID':40,'Now Showing':'1'}]",
                ShowSchedule.class).get(0);
        assertEquals("Talk", row.getShowTitle());
        assertEquals(40, row.getEpisodeId());
        assertEquals("1", row.getNowShowing());
    }

    @Test
    public void streamsVideoKeysAndWebPagesReadTheirLinks() {
        // Each streaming group holds entries whose URL sits under its own key, watchLiveSlow or
        // watchLiveLebanon.
        StreamingGroups groups = data("[{'InternationalStreaming':[{'watchLiveSlow':'http://127.0.0.1/v.m3u8'}],"
                + "'LebanonStreaming':[{'watchLiveLebanon':'http://127.0.0.1/lb.m3u8'}]}]", StreamingGroups.class).get(0);
        assertEquals("http://127.0.0.1/v.m3u8", groups.getInternationalStreams().get(0).getWatchLiveSlowUrl());
        assertEquals("http://127.0.0.1/lb.m3u8", groups.getLebanonStreams().get(0).getWatchLiveLebanon());
        VideoSource video = data("[{'IsVideo':1,'VODKey':'k1','noAds':0}]", VideoSource.class).get(0);
        assertEquals("k1", video.getVodKey());
        // noAds is read as an Integer, so the parsed 0 is compared in boxed form.
        assertEquals(Integer.valueOf(0), video.getNoAds());
        // WebPageLookup finds links by page title: Register for getRegisterLink and lowercase
        // subscribe for getSubscribeLink.
        WebPageLookup pages = data("[{'WebViewsPages':[{'Title':'Register','Link':'http://127.0.0.1/register'},"
                + "{'Title':'subscribe','Link':'http://127.0.0.1/subscribe'}]}]", WebPageLookup.class).get(0);
        assertEquals("http://127.0.0.1/register", pages.getRegisterLink());
        assertEquals("http://127.0.0.1/subscribe", pages.getSubscribeLink());
    }

    @Test
    public void aTopLeftIconSpelledLikeTheOtherCornersIsKept() {
        // The same kind of icon, with Position spelled topLeft like the other camel-cased corners,
        // must still land in the top-left list, so corner matching accepts both spellings.
        NewsArticle article = data("[{'NewsId':8,'Icons':[{'Icon':'live.png','Position':'topLeft'}]}]",
                NewsArticle.class).get(0);
        assertEquals("[live.png]", new CornerLists(article.getIcons()).getTopLeftItems().toString());
    }
}
