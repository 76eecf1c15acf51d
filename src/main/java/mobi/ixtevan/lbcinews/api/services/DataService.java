/*
 * Declares the Retrofit endpoints of the backend for news, shows, episodes, schedules, streaming,
 * watch progress and accounts. Each method only builds a Call, and nothing is sent until the
 * caller executes or enqueues it. Relative paths resolve against the base URL set when the
 * Retrofit instance is built. Every POST carries its arguments as URL query parameters rather than
 * in a body, and a null argument drops that parameter. The type argument of ApiResponse2 tells the
 * converter which model class to parse the payload into, so several methods can share one endpoint
 * yet read its reply differently.
 */
package mobi.ixtevan.lbcinews.api.services;

import java.util.ArrayList;

import app.model.ApiResponse2;
import app.model.ArticleDetail;
import app.model.Category;
import app.model.ClassicEpisode;
import app.model.Episode;
import app.model.Genre;
import app.model.MenuConfig;
import app.model.NewsArticle;
import app.model.PlaybackPosition;
import app.model.ShowSchedule;
import app.model.StreamingGroups;
import app.model.VideoSource;
import app.model.WebPageLookup;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DataService {

    @POST("GetMainMenu.aspx")
    Call<ApiResponse2<ArrayList<MenuConfig>>> getMainMenu();

    /**
     * Pages through a category: the caller passes how many more items to load and the ID of the
     * last article already shown. Because null values are omitted, a call with only the category
     * ID sends the same query as getNewsByCategory.
     */
    @POST("GetLatestNewsByCategory.aspx")
    Call<ApiResponse2<ArrayList<NewsArticle>>> getLatestNewsByCategory(@Query("catid") String id,
                                                     @Query("loadMoreNumber") String loadMoreNumber,
                                                     @Query("LastNewsID") String lastNewsID);

    @POST("GetLatestNews.aspx")
    Call<ApiResponse2<ArrayList<NewsArticle>>> getLatestNews();


    @POST("GetLatestShowEpisodesByCategory.aspx")
    Call<ApiResponse2<ArrayList<ClassicEpisode>>> getEpisodesByCategory(@Query("catid") String categoryId);

    @POST("GetShowCategories.aspx")
    Call<ApiResponse2<ArrayList<Genre>>> getShowsCategories();

    @POST("GetNewsCategories.aspx")
    Call<ApiResponse2<ArrayList<Category>>> getNewsCategories();

    @POST("GetLatestShowEpisodes.aspx")
    Call<ApiResponse2<ArrayList<ClassicEpisode>>> getLatestEpisodes();

    /**
     * Shares GetEpisodeDetails.aspx with getEpisodeDetails, and the two requests differ only in
     * sending type here versus episodeID there.
     */
    @POST("GetEpisodeDetails.aspx")
    Call<ApiResponse2<ArrayList<Episode>>> getNewsBulletin(@Query("type") String type, @Query("programid") String programId);

    @POST("GetNewsDetails.aspx")
    Call<ApiResponse2<ArrayList<ArticleDetail>>> getNewsDetails(@Query("newsid") String newsId, @Query("v") String v);


    @POST("GetWebViewsPages.aspx")
    Call<ApiResponse2<ArrayList<WebPageLookup>>> getWebViewPages();

    @POST("GetEpisodeDetails.aspx")
    Call<ApiResponse2<ArrayList<Episode>>> getEpisodeDetails(@Query("episodeID") String episodeId,
                                               @Query("programid") String programId);

    /**
     * One of four methods posting to GetVideoKey.aspx. This one signs in with email and password,
     * adds a type value and parses the reply as StreamingGroups, while getVideoKey sends the same
     * credentials without type and expects VideoSource entries.
     */
    @POST("GetVideoKey.aspx")
    Call<ApiResponse2<ArrayList<StreamingGroups>>> getLiveStreams(@Query("Rectype") String recType, @Query("Enc") String enc,
                                            @Query("recid") String recid, @Query("email") String email,
                                            @Query("password") String password, @Query("D") String encryptionMessage,
                                            @Query("type") String capturedVideo, @Query("deviceid") String deviceID);

    /**
     * The videoKey is substituted into the path and percent-encoded, so a slash inside it does not
     * start a new segment. The reply stays a raw JsonObject, and the caller must pick out the
     * fields it needs.
     */
    @GET(" https://feeds.kwikmotion.com/v1/mobilefeed/{videoKey}?output=json")
    Call<JsonObject> getVideosURL(@Path("videoKey") String videoKey);

    @POST("logout.aspx")
    Call<ApiResponse2> logout(@Query("deviceid") String deviceId);

    /**
     * Retrofit writes the int arguments as decimal text, so top = 10 goes out as top=10. The same
     * endpoint serves getNewsBulletinRelatedNews, which sends type in place of episodeID.
     */
    @POST("GetRelatedEpisodes.aspx")
    Call<ApiResponse2<ArrayList<ClassicEpisode>>> getRelatedEpisode(@Query("episodeID") String episodeId, @Query("programid") String programId,
                                               @Query("top") int top, @Query("li") int li);

    @POST("GetRelatedEpisodes.aspx")
    Call<ApiResponse2<ArrayList<ClassicEpisode>>> getNewsBulletinRelatedNews(@Query("type") String type,
                                                        @Query("programid") String programId,
                                                        @Query("top") int top, @Query("li") int li);

    /**
     * Same endpoint as getLatestNewsByCategory, but this method spells its paging keys in lower
     * case. Query keys are sent exactly as written, so renaming either set changes the request.
     */
    @POST("GetLatestNewsByCategory.aspx")
    Call<ApiResponse2<ArrayList<NewsArticle>>> getNewsByCategoryLoadMore(@Query("catid") String id, @Query("loadmorenumber") String loadMore,
                                                       @Query("lastnewsid") String newsId);

    @POST("GetRelatedMostViewedNews.aspx")
    Call<ApiResponse2<ArrayList<NewsArticle>>> getRelatedNews(@Query("newsid") String newsId, @Query("type") String type);

    @POST("GetLatestNewsByCategory.aspx")
    Call<ApiResponse2<ArrayList<NewsArticle>>> getNewsByCategory(@Query("catid") String id);


    @POST("GetVideoKey.aspx")
    Call<ApiResponse2<ArrayList<VideoSource>>> getVideoKey(@Query("Rectype") String recType, @Query("Enc") String enc,
                                       @Query("recid") String recid, @Query("email") String email,
                                       @Query("password") String password,
                                       @Query("D") String encryptionMessage, @Query("deviceid") String deviceID);

    /**
     * The social-login variant swaps email and password for userid and platformType, and still
     * sends Enc.
     */
    @POST("GetVideoKey.aspx")
    Call<ApiResponse2<ArrayList<VideoSource>>> socialMediaLogin(@Query("Rectype") String recType, @Query("Enc") String enc,
                                            @Query("recid") String recid, @Query("userid") String userId,
                                            @Query("platformType") String platform,
                                            @Query("D") String encryptionMessage, @Query("deviceid") String deviceID);

    /**
     * Unlike socialMediaLogin, this sends no Enc parameter, adds type, and reads the reply as
     * StreamingGroups.
     */
    @POST("GetVideoKey.aspx")
    Call<ApiResponse2<ArrayList<StreamingGroups>>> getSocialMediaLiveStreams(@Query("Rectype") String recType,
                                                       @Query("recid") String recid, @Query("userid") String userId,
                                                       @Query("platformType") String platform,
                                                       @Query("D") String encryptionMessage,
                                                       @Query("type") String captured,
                                                       @Query("deviceid") String deviceID);


    /**
     * Reads the stored progress of one episode for the signed-in user, identified by the same
     * credential parameters as the other account calls.
     */
    @POST("GetEpisodeWatchingProgress.aspx")
    Call<ApiResponse2<ArrayList<PlaybackPosition>>> getEpisodesWatching(@Query("Enc") String encryption,
                                                 @Query("email") String email,
                                                 @Query("password") String password,
                                                 @Query("rectype") String recordType,
                                                 @Query("episodeID") String episodeID);

    /**
     * Reports playback progress: currentDuration goes out as playerepisodeposition and duration as
     * playerepisodeduration. Both are strings the caller has already formatted. The payload is not
     * mapped to a model class.
     */
    @POST("SetEpisodeWatchingProgress.aspx")
    Call<ApiResponse2<ArrayList<Object>>> setEpisodesWatching(@Query("email") String email,
                                                    @Query("Enc") String enc,
                                                    @Query("password") String password,
                                                    @Query("rectype") String recordType,
                                                    @Query("origin") String origin,
                                                    @Query("playerepisodeposition") String currentDuration,
                                                    @Query("playerepisodeduration") String duration,
                                                    @Query("episodeID") String episodeID);

    /**
     * The day string is passed through untouched, so the caller must format it the way griddate is
     * read.
     */
    @POST("GetGridListing.aspx")
    Call<ApiResponse2<ArrayList<ShowSchedule>>> getSchedules(@Query("griddate") String day, @Query("channelid") String channelId);

    /**
     * Unlike the other calls, this one expects a plain String payload rather than a list.
     */
    @POST("DeleteAccount.aspx")
    Call<ApiResponse2<String>> deleteAccount(@Query("email") String email, @Query("password") String password,
                                             @Query("deviceid") String deviceID);
}
