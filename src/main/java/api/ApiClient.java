/*
 * Builds one Retrofit client over an OkHttp client whose interceptor adds the stored cookies to
 * each request and stores the cookies each answer sets. Every public request method hands a
 * DataService call to enqueue, which calls onStart at once and later, on the main thread, onFinish
 * followed by onSuccess or onError, judging success by the answer's Response field. getInstance
 * rebuilds the client whenever the base URL setting changes, which drops the kept web-page lookup.
 * Account-bound requests read the username and password from LoginSession, and several parameters,
 * including the device id from DeviceIdProvider, go through AesCipher.encrypt.
 */
package api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import app.util.AesCipher;
import app.util.AppPrefs;
import app.util.LoginSession;
import device.DeviceIdProvider;
import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.api.services.DataService;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The content server's client: one method per request the screens make, each over the
 * DataService endpoint it names. An answer whose Response is not 1 is a failure and reaches
 * onError with its Response code and Msg. The server's cookies (its session, set at login) are kept
 * in AppPrefs and sent with every request.
 */
public class ApiClient {

    /** When set, this system property replaces the string resource content_base_url. */
    public static final String BASE_URL_PROPERTY = "content.base.url";

    /** Rectype, recid and type of the GetVideoKey requests for the live streams and the login. */
    private static final String LIVE_REC_TYPE = "live";
    private static final String LOGIN_REC_TYPE = "login";
    private static final String NO_REC_ID = "0";
    private static final String CAPTURED_VIDEO = "1";
    /** Rectype and origin of the watching-progress requests, and the v of GetNewsDetails. */
    private static final String EPISODE_REC_TYPE = "episode";
    private static final String PROGRESS_ORIGIN = "android";
    private static final String ARTICLE_VERSION = "1";
    /**
     * Public so that callers can pass them as the type argument of fetchRelatedNews.
     */
    public static final String RELATED_NEWS = "related";
    public static final String MOST_VIEWED_NEWS = "mostviewed";

    /**
     * Replaced by getInstance when the base URL differs, so a reference kept elsewhere may still
     * use an older base URL.
     */
    private static ApiClient instance;

    private final String baseUrl;
    private final DataService dataService;
    /**
     * The first entry of the last web-pages answer. It is null until loadWebPageLookup succeeds
     * and is lost when the instance is replaced.
     */
    private WebPageLookup webPageLookup;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // Retrofit posts every callback through this handler, so the ApiCallback hooks run on the
        // main thread and may touch views.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Stored cookies are whole Set-Cookie values, and only the part before the
                    // first semicolon is sent. For example, "sid=ab; Path=/" becomes "sid=ab", and
                    // several cookies are joined with "; ".
                    Set<String> cookies = AppPrefs.getCookies();
                    if (cookies != null) {
                        List<String> pairs = new ArrayList<>();
                        for (String cookie : cookies) pairs.add(cookie.split(";", 2)[0]);
                        // header() replaces any Cookie header the request already had.
                        request = request.newBuilder().header("Cookie", TextUtils.join("; ", pairs)).build();
                    }
                    okhttp3.Response response = chain.proceed(request);
                    List<String> received = response.headers("Set-Cookie");
                    // The cookies of the latest answer that sets any replace the stored set rather
                    // than merging with it; an answer that sets none leaves the set unchanged.
                    if (!received.isEmpty()) AppPrefs.setCookies(new HashSet<>(received));
                    return response;
                })
                .build();
        // Retrofit requires the base URL to end in a slash and throws while building otherwise.
        dataService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(DataService.class);
    }

    /**
     * The client of the current base URL; a new one when the setting changed.
     */
    public static synchronized ApiClient getInstance() {
        // The property is read on every call, so setting it at runtime takes effect at the next
        // getInstance; otherwise the resource is read through the application context.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY,
                ApplicationContext.getInstance().getString(R.string.content_base_url));
        // A rebuilt client still sends the cookies kept in AppPrefs, but it starts without a kept
        // web-page lookup.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new ApiClient(baseUrl);
        }
        return instance;
    }

    public void fetchNewsCategories(ApiCallback<ArrayList<Category>> callback) {
        enqueue(dataService.getNewsCategories(), callback);
    }

    public void fetchShowGenres(ApiCallback<ArrayList<Genre>> callback) {
        enqueue(dataService.getShowsCategories(), callback);
    }

    /**
     * loadMoreNumber and lastNewsId are passed to the server unchanged as the paging values of the
     * category's list.
     */
    public void getNewsList(String categoryId, String loadMoreNumber, String lastNewsId,
                            ApiCallback<ArrayList<NewsArticle>> callback) {
        enqueue(dataService.getLatestNewsByCategory(categoryId, loadMoreNumber, lastNewsId), callback);
    }

    public void fetchLatestNews(ApiCallback<ArrayList<NewsArticle>> callback) {
        enqueue(dataService.getLatestNews(), callback);
    }

    public void fetchLatestShows(ApiCallback<ArrayList<ClassicEpisode>> callback) {
        enqueue(dataService.getLatestEpisodes(), callback);
    }

    public void fetchCategoryShows(String categoryId, ApiCallback<ArrayList<ClassicEpisode>> callback) {
        enqueue(dataService.getEpisodesByCategory(categoryId), callback);
    }

    public void fetchNewsDetails(String newsId, ApiCallback<ArrayList<ArticleDetail>> callback) {
        enqueue(dataService.getNewsDetails(newsId, ARTICLE_VERSION), callback);
    }

    /** type: RELATED_NEWS (the article's category) or MOST_VIEWED_NEWS. */
    public void fetchRelatedNews(String newsId, String type, ApiCallback<ArrayList<NewsArticle>> callback) {
        enqueue(dataService.getRelatedNews(newsId, type), callback);
    }

    public void fetchEpisodeDetails(String episodeId, String programId, ApiCallback<ArrayList<Episode>> callback) {
        enqueue(dataService.getEpisodeDetails(episodeId, programId), callback);
    }

    /** The latest episode of a news bulletin programme. */
    public void fetchBulletin(String type, String programId, ApiCallback<ArrayList<Episode>> callback) {
        enqueue(dataService.getNewsBulletin(type, programId), callback);
    }

    /** top episodes after the first li. */
    public void fetchRelatedEpisodes(String episodeId, String programId, int top, int li,
                                     ApiCallback<ArrayList<ClassicEpisode>> callback) {
        enqueue(dataService.getRelatedEpisode(episodeId, programId, top, li), callback);
    }

    public void fetchBulletinEpisodes(String type, String programId, int top, int li,
                                      ApiCallback<ArrayList<ClassicEpisode>> callback) {
        enqueue(dataService.getNewsBulletinRelatedNews(type, programId, top, li), callback);
    }

    /** The signed-in account's position (milliseconds) in an episode. */
    public void getWatchingProgress(String episodeId, ApiCallback<ArrayList<PlaybackPosition>> callback) {
        // The argument order here differs from setWatchingProgress, where the username comes
        // first; each call must match its own DataService method.
        LoginSession session = LoginSession.getInstance();
        enqueue(dataService.getEpisodesWatching(AesCipher.encrypt(session.getPassword()), session.getUsername(),
                session.getPassword(), EPISODE_REC_TYPE, episodeId), callback);
    }

    public void setWatchingProgress(String episodeId, long position, long duration,
                                    ApiCallback<ArrayList<Object>> callback) {
        LoginSession session = LoginSession.getInstance();
        // position and duration are sent as decimal strings; for example, 65000 becomes "65000".
        enqueue(dataService.setEpisodesWatching(session.getUsername(), AesCipher.encrypt(session.getPassword()),
                session.getPassword(), EPISODE_REC_TYPE, PROGRESS_ORIGIN, String.valueOf(position),
                String.valueOf(duration), episodeId), callback);
    }

    public void loadMenuConfigs(ApiCallback<ArrayList<MenuConfig>> callback) {
        enqueue(dataService.getMainMenu(), callback);
    }

    /**
     * The answer holds one lookup. It is kept, and given again without a request unless refresh.
     */
    public void loadWebPageLookup(boolean refresh, final ApiCallback<WebPageLookup> callback) {
        // The kept lookup is answered synchronously with an empty message, and neither onStart nor
        // onFinish is called.
        if (!refresh && webPageLookup != null) {
            callback.onSuccess("", webPageLookup);
            return;
        }
        enqueue(dataService.getWebViewPages(), new ApiCallback<ArrayList<WebPageLookup>>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String message, ArrayList<WebPageLookup> data) {
                // Only the first lookup in the answer is kept and passed on.
                webPageLookup = data.get(0);
                callback.onSuccess(message, webPageLookup);
            }

            @Override
            public void onError(String message, int code, String url) {
                callback.onError(message, code, url);
            }
        });
    }

    /**
     * Unlike the other methods, this returns the call unsent. The caller enqueues it and checks
     * the Response code itself, without enqueue's handling.
     */
    public Call<ApiResponse2<ArrayList<ShowSchedule>>> getSchedule(String date, String channelId) {
        return dataService.getSchedules(date, channelId);
    }

    public void loginUser(String email, String password, ApiCallback<ArrayList<VideoSource>> callback) {
        // The password is sent twice, once through AesCipher.encrypt and once as given, together
        // with NO_REC_ID and the encrypted device id.
        enqueue(dataService.getVideoKey(LOGIN_REC_TYPE, AesCipher.encrypt(password), NO_REC_ID, email, password,
                encryptionMessage(), deviceId()), callback);
    }

    /**
     * The signed-in account's video keys (days to expire, no-ads), asked with the saved credentials.
     */
    public void fetchUserInfo(ApiCallback<ArrayList<VideoSource>> callback) {
        LoginSession session = LoginSession.getInstance();
        // Sends the same request as loginUser, so the answer has the same VideoSource shape as a
        // sign-in.
        loginUser(session.getUsername(), session.getPassword(), callback);
    }

    public void deleteAccount(String email, String password, ApiCallback<String> callback) {
        // Carries only the credentials and the device id, with no encrypted values.
        enqueue(dataService.deleteAccount(email, password, deviceId()), callback);
    }

    public void loadStreamingGroups(String email, String password,
                                    ApiCallback<ArrayList<StreamingGroups>> callback) {
        // Asks for live streams with the live record type, CAPTURED_VIDEO and the encrypted device
        // id.
        enqueue(dataService.getLiveStreams(LIVE_REC_TYPE, AesCipher.encrypt(password), NO_REC_ID, email, password,
                encryptionMessage(), CAPTURED_VIDEO, deviceId()), callback);
    }

    public void loadStreamingGroupsForPlatform(String userId, String platform,
                                               ApiCallback<ArrayList<StreamingGroups>> callback) {
        // For accounts of another platform, userId and platform take the place of email and
        // password, and no encrypted credential is sent.
        enqueue(dataService.getSocialMediaLiveStreams(LIVE_REC_TYPE, NO_REC_ID, userId, platform,
                encryptionMessage(), CAPTURED_VIDEO, deviceId()), callback);
    }

    public void loadVideoSources(String recType, String recId, String email, String password, String enc,
                                 String key, ApiCallback<ArrayList<VideoSource>> callback) {
        // enc and key are encrypted here, so callers pass them unencrypted; DetailsFragment passes
        // the saved password as enc.
        enqueue(dataService.getVideoKey(recType, AesCipher.encrypt(enc), recId, email, password,
                AesCipher.encrypt(key), deviceId()), callback);
    }

    public void loadVideoSourcesForPlatform(String recType, String recId, String userId, String platform,
                                            String key, ApiCallback<ArrayList<VideoSource>> callback) {
        // userId is sent twice: encrypted, in the place other requests use for the password, and
        // as given.
        enqueue(dataService.socialMediaLogin(recType, AesCipher.encrypt(userId), recId, userId, platform,
                AesCipher.encrypt(key), deviceId()), callback);
    }

    private static String deviceId() {
        // Read through the application context on every request; it is not cached here.
        return DeviceIdProvider.getDeviceId(ApplicationContext.getInstance());
    }

    /** The D parameter of the requests that carry no key: this device, encrypted. */
    private static String encryptionMessage() {
        // String.valueOf turns a null id into the text "null" before it is encrypted.
        return AesCipher.encrypt(String.valueOf(deviceId()));
    }

    private static <T> void enqueue(Call<ApiResponse2<T>> call, final ApiCallback<T> callback) {
        // onStart runs on the caller's thread before the call is queued, so a caller whose onStart
        // touches views must call from the main thread.
        callback.onStart();
        call.enqueue(new Callback<ApiResponse2<T>>() {
            @Override
            public void onResponse(Call<ApiResponse2<T>> call, Response<ApiResponse2<T>> response) {
                // onFinish comes first in both outcomes, so a progress indicator is hidden before
                // results are shown or an error is reported.
                callback.onFinish();
                ApiResponse2<T> body = response.body();
                String url = call.request().url().toString();
                // No body means a non-2xx status or an empty reply, so the HTTP reason and status
                // are reported, for example 404.
                if (body == null) {
                    callback.onError(response.message(), response.code(), url);
                } else if (body.getResponse() != 1) {
                    callback.onError(body.getMsg(), body.getResponse(), url);
                } else {
                    callback.onSuccess(body.getMsg(), body.getData());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2<T>> call, Throwable t) {
                callback.onFinish();
                // When the server was not reached, code 0 is reported with the exception's
                // message, which can be null.
                callback.onError(t.getMessage(), 0, call.request().url().toString());
            }
        });
    }
}
