package mobi.ixtevan.lbcinews.api.services;

import java.util.ArrayList;

import mobi.ixtevan.lbcinews.api.models.a_2;
import mobi.ixtevan.lbcinews.api.models.c_2;
import mobi.ixtevan.lbcinews.api.models.d_2;
import mobi.ixtevan.lbcinews.api.models.e_2;
import mobi.ixtevan.lbcinews.api.models.i_2;
import mobi.ixtevan.lbcinews.api.models.j_2;
import mobi.ixtevan.lbcinews.api.models.k_2;
import mobi.ixtevan.lbcinews.api.models.l_2;
import mobi.ixtevan.lbcinews.api.models.m_2;
import mobi.ixtevan.lbcinews.api.models.n_2;
import mobi.ixtevan.lbcinews.api.models.p;
import mobi.ixtevan.lbcinews.api.models.r;

import n.b_2;
import n.s.f_2;
import n.s.o_2;
import n.s.s;
import n.s.t;

public interface DataService {

    @o_2("GetMainMenu.aspx")
    b_2<a_2<ArrayList<j_2>>> getMainMenu();

    @o_2("GetLatestNewsByCategory.aspx")
    b_2<a_2<ArrayList<k_2>>> getLatestNewsByCategory(@t("catid") String id,
                                                     @t("loadMoreNumber") String loadMoreNumber,
                                                     @t("LastNewsID") String lastNewsID);

    @o_2("GetLatestNews.aspx")
    b_2<a_2<ArrayList<k_2>>> getLatestNews();


    @o_2("GetLatestShowEpisodesByCategory.aspx")
    b_2<a_2<ArrayList<d_2>>> getEpisodesByCategory(@t("catid") String categoryId);

    @o_2("GetShowCategories.aspx")
    b_2<a_2<ArrayList<p>>> getShowsCategories();

    @o_2("GetNewsCategories.aspx")
    b_2<a_2<ArrayList<m_2>>> getNewsCategories();

    @o_2("GetLatestShowEpisodes.aspx")
    b_2<a_2<ArrayList<d_2>>> getLatestEpisodes();

    @o_2("GetEpisodeDetails.aspx")
    b_2<a_2<ArrayList<c_2>>> getNewsBulletin(@t("type") String type, @t("programid") String episodeId);

    @o_2("GetNewsDetails.aspx")
    b_2<a_2<ArrayList<l_2>>> getNewsDetails(@t("newsid") String episodeId, @t("v") String v);


    @o_2("GetWebViewsPages.aspx")
    b_2<a_2<ArrayList<mobi.ixtevan.lbcinews.api.models.s>>> getWebViewPages();

    @o_2("GetEpisodeDetails.aspx")
    b_2<a_2<ArrayList<c_2>>> getEpisodeDetails(@t("episodeID") String episodeId,
                                               @t("programid") String broadcastId);

    @o_2("GetVideoKey.aspx")
    b_2<a_2<ArrayList<i_2>>> getLiveStreams(@t("Rectype") String recType, @t("Enc") String enc,
                                            @t("recid") String recid, @t("email") String email,
                                            @t("password") String password, @t("D") String encryptionMessage,
                                            @t("type") String capturedVideo, @t("deviceid") String deviceID);

    @f_2(" https://feeds.kwikmotion.com/v1/mobilefeed/{videoKey}?output=json")
    b_2<mobi.ixtevan.lbcinews.f_2> getVideosURL(@s("videoKey") String videoKey);

    @o_2("logout.aspx")
    b_2<a_2> logout(@t("deviceid") String deviceId);

    @o_2("GetRelatedEpisodes.aspx")
    b_2<a_2<ArrayList<d_2>>> getRelatedEpisode(@t("episodeID") String type, @t("programid") String id,
                                               @t("top") int top, @t("li") int li);

    @o_2("GetRelatedEpisodes.aspx")
    b_2<a_2<ArrayList<d_2>>> getNewsBulletinRelatedNews(@t("type") String newsBulletin,
                                                        @t("programid") String id,
                                                        @t("top") int top, @t("li") int li);

    @o_2("GetLatestNewsByCategory.aspx")
    b_2<a_2<ArrayList<k_2>>> getNewsByCategoryLoadMore(@t("catid") String id, @t("loadmorenumber") String loadMore,
                                                       @t("lastnewsid") String newsId);

    @o_2("GetRelatedMostViewedNews.aspx")
    b_2<a_2<ArrayList<k_2>>> getRelatedNews(@t("newsid") String id, @t("type") String encId);

    @o_2("GetLatestNewsByCategory.aspx")
    b_2<a_2<ArrayList<k_2>>> getNewsByCategory(@t("catid") String id);


    @o_2("GetVideoKey.aspx")
    b_2<a_2<ArrayList<r>>> getVideoKey(@t("Rectype") String recType, @t("Enc") String enc,
                                       @t("recid") String recid, @t("email") String email,
                                       @t("password") String password,
                                       @t("D") String encryptionMessage, @t("deviceid") String deviceID);

    @o_2("GetVideoKey.aspx")
    b_2<a_2<ArrayList<r>>> socialMediaLogin(@t("Rectype") String recType, @t("Enc") String enc,
                                            @t("recid") String recid, @t("userid") String userId,
                                            @t("platformType") String platform,
                                            @t("D") String encryptionMessage, @t("deviceid") String deviceID);

    @o_2("GetVideoKey.aspx")
    b_2<a_2<ArrayList<i_2>>> getSocialMediaLiveStreams(@t("Rectype") String recType,
                                                       @t("recid") String recid, @t("userid") String userId,
                                                       @t("platformType") String platform,
                                                       @t("D") String encryptionMessage,
                                                       @t("type") String captured,
                                                       @t("deviceid") String deviceID);


    @o_2("GetEpisodeWatchingProgress.aspx")
    b_2<a_2<ArrayList<e_2>>> getEpisodesWatching(@t("Enc") String encryption,
                                                 @t("email") String email,
                                                 @t("password") String password,
                                                 @t("rectype") String recordType,
                                                 @t("episodeID") String episodeID);

    @o_2("SetEpisodeWatchingProgress.aspx")
    b_2<a_2<ArrayList<Object>>> setEpisodesWatching(@t("email") String email,
                                                    @t("Enc") String enc,
                                                    @t("password") String password,
                                                    @t("rectype") String recordType,
                                                    @t("origin") String origin,
                                                    @t("playerepisodeposition") String currentDuration,
                                                    @t("playerepisodeduration") String duration,
                                                    @t("episodeID") String episodeID);

    @o_2("GetGridListing.aspx")
    b_2<a_2<ArrayList<n_2>>> getSchedules(@t("griddate") String day, @t("channelid") String recordType);
}
