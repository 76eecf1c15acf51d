/*
 * Routes content requests to one of two ApiClient endpoints, depending on how the user signed in
 * according to LoginSession. A platform login (a platform is stored and it is not the EMAIL one)
 * sends the username and platform. Otherwise the username and password are sent. Each request
 * wraps the caller's single LoadCallback in an anonymous ApiCallback that forwards onStart,
 * onFinish and onError. A list success goes to onNews. A video success first logs an analytics
 * event and then goes to onVideos. No state is kept here: credentials are read from the
 * LoginSession singleton each time a load starts.
 */
package app.util;

import java.util.ArrayList;

import api.ApiCallback;
import api.ApiClient;
import mobi.ixtevan.lbcinews.ApplicationContext;
import app.model.StreamingGroups;
import app.model.VideoSource;

public class ContentLoader {

    /**
     * isNonEmailPlatform is false when no platform is stored, so with no saved login the user path
     * runs with the placeholder username and password that LoginSession's getters return for null
     * fields.
     */
    public static void loadList(final LoadCallback callback) {
        if (LoginSession.getInstance().isNonEmailPlatform()) {
            loadPlatformList(callback);
        } else {
            loadUserList(callback);
        }
    }

    private static void loadUserList(final LoadCallback callback) {
        // The credentials are captured when the load is called, so a later saveCredentials or
        // logout does not change the values already handed to ApiClient.
        final String username = LoginSession.getInstance().getUsername();
        final String password = LoginSession.getInstance().getPassword();

        ApiClient.getInstance().loadStreamingGroups(username, password, new ApiCallback<ArrayList<StreamingGroups>>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String msg, ArrayList<StreamingGroups> streamingGroups) {
                // The list path reports only through onNews; onVideos is never invoked by either
                // list request.
                callback.onNews(msg, streamingGroups);
            }

            @Override
            public void onError(String error, int statusCode, String failingUrl) {
                // failingUrl is dropped here because LoadCallback.onError only carries the message
                // and status code.
                callback.onError(error, statusCode);
            }
        });
    }

    private static void loadPlatformList(final LoadCallback callback) {
        final String username = LoginSession.getInstance().getUsername();
        final String platform = LoginSession.getInstance().getPlatform();

        ApiClient.getInstance().loadStreamingGroupsForPlatform(username, platform, new ApiCallback<ArrayList<StreamingGroups>>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String msg, ArrayList<StreamingGroups> streamingGroups) {
                callback.onNews(msg, streamingGroups);
            }

            @Override
            public void onError(String error, int statusCode, String failingUrl) {
                callback.onError(error, statusCode);
            }
        });
    }

    public static void loadVideos(final String streamId, final String videoId, final String key, final LoadCallback callback) {
        if (LoginSession.getInstance().isNonEmailPlatform()) {
            loadVideosByPlatform(streamId, videoId, key, callback);
        } else {
            loadVideosByUser(streamId, videoId, key, callback);
        }
    }

    private static void loadVideosByUser(
            final String streamId,
            final String videoId,
            final String key,
            final LoadCallback callback
    ) {
        final String username = LoginSession.getInstance().getUsername();
        final String password = LoginSession.getInstance().getPassword();

        // Unlike the platform request, this call passes a fixed "fr" argument along with the
        // password.
        ApiClient.getInstance().loadVideoSources(
                streamId,
                videoId,
                username,
                password,
                "fr",
                key,
                new ApiCallback<ArrayList<VideoSource>>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String msg, ArrayList<VideoSource> videos) {
                // The event is logged before callback.onVideos runs, so it is recorded even if the
                // callback throws; username is the value captured when the load began.
                FirebaseAnalyticsHelper.logUserEvent(
                    ApplicationContext.getInstance(), 
                    "VIDEO_KEY_VALID", 
                    username
                );
                callback.onVideos(msg, videos);
            }

            @Override
            public void onError(String error, int statusCode, String failingUrl) {
                callback.onError(error, statusCode);
            }
        });
    }

    private static void loadVideosByPlatform(
            final String streamId,
            final String videoId,
            final String key,
            final LoadCallback callback
    ) {
        final String username = LoginSession.getInstance().getUsername();
        final String platform = LoginSession.getInstance().getPlatform();

        ApiClient.getInstance().loadVideoSourcesForPlatform(
                streamId,
                videoId,
                username,
                platform,
                key,
                new ApiCallback<ArrayList<VideoSource>>() {
                @Override
                public void onStart() {
                    callback.onStart();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }

                @Override
                public void onSuccess(String msg, ArrayList<VideoSource> videos) {
                    // This logs the same event name as the user path, tagged with the platform
                    // login's username.
                    FirebaseAnalyticsHelper.logUserEvent(
                        ApplicationContext.getInstance(), 
                        "VIDEO_KEY_VALID", 
                        username
                    );
                    callback.onVideos(msg, videos);
                }

                @Override
                public void onError(String error, int statusCode, String failingUrl) {
                    callback.onError(error, statusCode);
                }
            }
        );
    }

    /**
     * One interface serves both request kinds. loadList callers receive onNews and loadVideos
     * callers receive onVideos, while onStart, onFinish and onError pass through as ApiClient
     * fires them.
     */
    public interface LoadCallback {
        void onStart();
        void onFinish();
        void onError(String msg, int statusCode);
        void onVideos(String msg, ArrayList<VideoSource> videoSources);
        void onNews(String msg, ArrayList<StreamingGroups> streamingGroups);
    }
}
