/*
 * Plays one media entry at a time on either a local ExoPlayer or a Cast player, and moves playback
 * between them as Cast sessions come and go. create builds both players and then calls
 * setupPlayer, which picks the active player through switchPlayer. switchPlayer saves the old
 * player's position and window, then calls loadMediaQueue to hand the one-entry queue to the new
 * player. On the local player that goes back through playMedia. Player callbacks update the window
 * index sent to WindowListener, show or hide the spinner, apply a pending start seek once, and
 * send Matomo pause and ended events with the shared trackMe. Full screen moves the single
 * playerView between the activity frame and a dialog.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.images.WebImage;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;

import org.matomo.sdk.QueryParams;
import org.matomo.sdk.TrackMe;
import org.matomo.sdk.extra.TrackHelper;

/**
 * The instance is added as a listener to both exoPlayer and castPlayer, so the callbacks below can
 * come from either player, not only from currentPlayer.
 */
public final class MediaPlayerController implements Player.Listener, SessionAvailabilityListener {
    /**
     * Resume position in milliseconds, which playMedia passes to exoPlayer.seekTo. Its field
     * default of 0 starts from the beginning. switchPlayer overwrites it with the outgoing
     * player's position, or with C.TIME_UNSET, which makes the seek go to the item's default
     * position.
     */
    long resumePosition;
    /**
     * Created by createFullscreenDialog during setupPlayer, so refreshFullscreen does nothing
     * before setup.
     */
    Dialog fullscreenDialog;
    public View.OnClickListener settingsClickListener;
    public ImageButton settingsButton;
    public MediaRouteButton castButton;
    /**
     * Shared by every instance. createMediaSource uses it for HLS, SmoothStreaming, DASH and
     * progressive sources alike.
     */
    private static final DefaultHttpDataSource.Factory httpDataSourceFactory =
        new DefaultHttpDataSource.Factory().setUserAgent("ExoCastDemoPlayer");
    Context context;
    MediaSource currentMediaSource;
    Activity activity;
    /**
     * Read by ArtworkLoadTask on a background thread at fetch time. It is set by
     * buildCastMediaItem and by the Cast branch of playMedia.
     */
    String artworkUrl = "";
    /**
     * True between enterFullscreen and exitFullscreen. The fullscreen button and the dialog's back
     * handler read it to choose a direction.
     */
    boolean fullscreen=false;
    private FrameLayout fullscreenButton;
    private ImageView fullscreenIcon;
    RelativeLayout playerContainer;
    ImageView artworkView;
    /**
     * Start offset in milliseconds, as text. onPlayerStateChanged parses it on READY, and makes no
     * seek when it is empty.
     */
    String startPosition;
    ProgressBar progressBar;
    /**
     * Cleared after the start seek runs, so that seek happens at most once per instance.
     */
    public boolean seekPending;
    /**
     * Set only when a tracked end of playback happens. Nothing in this class sets it back to
     * false.
     */
    public boolean ended = false;
    String mediaId;
    /**
     * One parameter set reused for every tracking event: media_id, pv_id and user id from the
     * constructor, plus link and time-utc, which are overwritten before later events.
     */
    TrackMe trackMe;
    /**
     * A single ads loader bound to exoPlayer. resolveAdsLoader hands it to every item that has an
     * ad tag.
     */
    ImaAdsLoader imaAdsLoader;
    /** Listener responsible for changes to the window in the media controller. */
    public interface WindowListener {
        /**
         * Called only when the index actually changes. Either argument may be C.INDEX_UNSET, which
         * means no current window.
         */
        void onWindowChanged(int previousIndex, int newIndex);
    }
    /**
     * Private, so callers go through create, which also runs setupPlayer right after construction.
     */
    private MediaPlayerController(final WindowListener windowListener, StyledPlayerView playerView, Context context,
                                 CastContext castContext,  RelativeLayout playerContainer,
                                 DefaultTrackSelector trackSelector,
                                 MediaSource sampleMediaSource, Activity activity, ImageView artworkView, String startPosition, ProgressBar progressBar,
                                 boolean seekPending, String mediaId) {
        this.windowListener = windowListener;
        this.playerView = playerView;
        this.context = context;
        this.activity = activity;
        this.playerContainer = playerContainer;
        this.artworkView = artworkView;
        this.startPosition = startPosition;
        this.progressBar = progressBar;
        this.seekPending = seekPending;
        this.mediaId = mediaId;
        // Starts empty. playMedia replaces it with a one-entry list.
        mediaQueue = new ArrayList<>();
        // Starting at INDEX_UNSET means the first real window index counts as a change and reaches
        // the listener.
        lastWindowIndex = C.INDEX_UNSET;

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        trackMe = new TrackMe();
        trackMe.set("media_id", mediaId);
        trackMe.set("pv_id", ApplicationContext.getInstance().getPageViewId());
        trackMe.set(QueryParams.USER_ID, LoginSession.getInstance().getLoginName());

        ImaAdsLoader.Builder adsLoaderBuilder = new ImaAdsLoader.Builder(context);
        // Built before the media source factory, whose ads-loader lambda below captures this
        // field's value.
        imaAdsLoader = adsLoaderBuilder.build();


        // exoPlayer is an instance field and is still null on a fresh instance, so this block runs
        // on every construction.
        if (exoPlayer == null) {
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context);
            // For items that carry an ads configuration, DefaultMediaSourceFactory asks the lambda
            // for an AdsLoader and uses playerView as the ad view provider.
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory)
                    .setLocalAdInsertionComponents(
                            adsConfiguration -> resolveAdsLoader(imaAdsLoader, adsConfiguration),
                            playerView);

            exoPlayer = new ExoPlayer.Builder(context).setRenderersFactory(renderersFactory).setTrackSelector(trackSelector)
                    .setMediaSourceFactory(mediaSourceFactory).build();
            exoPlayer.addAnalyticsListener(new EventLogger());
            exoPlayer.addListener(this);
            // Playback starts as soon as the player is prepared.
            exoPlayer.setPlayWhenReady(true);
            playerView.setPlayer(exoPlayer);

            try {
                // Binds the ads loader to the player that will play the ad-tagged items.
                imaAdsLoader.setPlayer(exoPlayer);
                castPlayer = new CastPlayer(castContext);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both players report state to this instance, and Cast session changes arrive through
            // onCastSessionAvailable and onCastSessionUnavailable.
            castPlayer.addListener(this);
            castPlayer.setSessionAvailabilityListener(this);

        }
    }


    /**
     * Builds an item from the entry's URL and MIME type. TextUtils.isEmpty treats null and ""
     * alike, so an entry with either adTagUrl gets no ads configuration.
     */
    public static MediaItem.Builder toMediaItemBuilder(MediaEntry entry) {
        Uri adTagUri = TextUtils.isEmpty(entry.adTagUrl) ? null : Uri.parse(entry.adTagUrl);
        Uri mediaUri = Uri.parse(entry.url);
        MediaItem.Builder builder =
            new MediaItem.Builder()
                .setUri(mediaUri);

        if (adTagUri != null) {
            // Only items with this configuration make the media source factory call
            // resolveAdsLoader.
            builder.setAdsConfiguration(
                new MediaItem.AdsConfiguration.Builder(adTagUri).build());
        }
        builder.setMimeType(entry.mimeType);
        return builder ;
    }

    /**
     * Adds title and artwork metadata to the plain item. It also records the entry's artworkUrl
     * for ArtworkLoadTask and sets the tracking link, so every call changes shared state.
     */
    private MediaItem.Builder buildCastMediaItem(MediaEntry entry) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, entry.title);
        WebImage w = new WebImage(Uri.parse(entry.artworkUrl));
        movieMetadata.addImage(w);
        artworkUrl = entry.artworkUrl;
        trackMe.set(QueryParams.LINK, entry.url);
        MediaInfo mediaInfo = new MediaInfo.Builder(entry.url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(entry.mimeType)
                .setMetadata(movieMetadata)
                .build();

        com.google.android.exoplayer2.MediaMetadata mediaMetadata = new com.google.android.exoplayer2.MediaMetadata.Builder()
                .setTitle(entry.title)
                .setMediaType(com.google.android.exoplayer2.MediaMetadata.MEDIA_TYPE_MOVIE)
                .setArtworkUri(Uri.parse(entry.artworkUrl)).build();

        // The result keeps the ads configuration and MIME type from toMediaItemBuilder.
        return toMediaItemBuilder(entry).setMediaMetadata(mediaMetadata);
    }

    /**
     * Chooses a source factory by exact, case-sensitive MIME match: "application/x-mpegURL" gives
     * HLS and "video/mp4" gives progressive. Any other string throws IllegalStateException. A null
     * mimeType throws NullPointerException, because Java's switch on a String rejects null.
     */
    public static MediaSource createMediaSource(MediaEntry media) {
        MediaItem mediaItem = toMediaItemBuilder(media).build();
        switch (media.mimeType) {
            case "application/x-mpegURL":

                // It is an HLS stream.
                return new HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(mediaItem);
            case "application/vnd.ms-sstr+xml":
                // It is an SS stream.
                return new SsMediaSource.Factory(httpDataSourceFactory).createMediaSource(mediaItem);
            case "application/dash+xml":
                // It is a DASH stream.
                return new DashMediaSource.Factory(httpDataSourceFactory).createMediaSource(mediaItem);
            case "video/mp4":
                // It's possibly a regular progressive stream.
                return new ProgressiveMediaSource.Factory(httpDataSourceFactory).createMediaSource(mediaItem);
        }
        throw new IllegalStateException("Unsupported type: " + media.mimeType);
    }

    /**
     * The entry argument is not passed on. Playback begins only when setupPlayer's switchPlayer
     * loads the queue, or when a later playMedia call fills it.
     */
    public static MediaPlayerController create(final WindowListener windowListener, StyledPlayerView playerView, Context context,
                                 CastContext castContext,  RelativeLayout playerContainer,
                                 DefaultTrackSelector trackSelector,
                                 MediaSource sampleMediaSource, Activity activity, ImageView artworkView, String startPosition, ProgressBar progressBar,
                                 boolean seekPending, String mediaId, MediaEntry entry) {
        MediaPlayerController mediaPlayerController = new MediaPlayerController(windowListener, playerView, context, castContext, playerContainer, trackSelector, sampleMediaSource, activity, artworkView,  startPosition, progressBar,
                seekPending, mediaId);
        mediaPlayerController.setupPlayer();
        return mediaPlayerController;
    }

    /**
     * Hides the status and navigation bars. Sticky immersive mode brings them back only briefly
     * after a swipe. enterFullscreen marks the window not focusable before show, and clearing that
     * flag here lets the dialog take focus and key presses such as back.
     */
    private void setImmersiveMode() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        fullscreenDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        fullscreenDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
    /**
     * Pauses whichever player is current and swaps the buttons at once rather than waiting for a
     * player callback.
     */
    private void onPauseClicked(View v) {
        currentPlayer.pause();
        updatePlayPauseButtons(false);
    }

    private void onPlayClicked(View v) {
        currentPlayer.play();
        updatePlayPauseButtons(true);
    }

    /**
     * Returns the one shared loader whatever the configuration is, so every ad tag goes through
     * imaAdsLoader.
     */
    private static AdsLoader resolveAdsLoader(
        ImaAdsLoader adsLoader,
        MediaItem.AdsConfiguration adTagConfiguration) {
        return adsLoader;
    }

    public ExoPlayer exoPlayer;
    public CastPlayer castPlayer;
    private final WindowListener windowListener;
    private final StyledPlayerView playerView;
    /**
     * Last index sent to windowListener. It is INDEX_UNSET while idle or ended and after release.
     */
    private int lastWindowIndex;

    /**
     * Either exoPlayer or castPlayer, assigned only in switchPlayer. It is null until setupPlayer
     * runs.
     */
    public Player currentPlayer;
    /**
     * Holds at most one entry, because playMedia always replaces it with a new single-entry list.
     */
    private ArrayList<MediaEntry> mediaQueue;

    /**
     * For example, going from INDEX_UNSET to 0 calls onWindowChanged(INDEX_UNSET, 0), while a
     * second update to 0 calls nothing.
     */
    private void setCurrentWindow(int index) {
        int previousIndex = lastWindowIndex;
        if (previousIndex != index) {
            lastWindowIndex = index;
            windowListener.onWindowChanged(previousIndex, index);
        }
    }
    /**
     * IDLE and ENDED map to INDEX_UNSET, so the listener sees the end of playback as a change to
     * no window.
     */
    private void updateCurrentWindow() {
        if (currentPlayer != null) {
            int playbackState = currentPlayer.getPlaybackState();
            setCurrentWindow(
                playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED
                    ? C.INDEX_UNSET
                    : currentPlayer.getCurrentWindowIndex());
        }
    }

    /**
     * Reapplies the immersive flags, which the system clears when the user brings the bars back.
     */
    public void refreshFullscreen() {
        if (fullscreenDialog != null) {
            setImmersiveMode();
        }
    }

    /**
     * Replaces what the current player plays with this entry. The branch depends on whether Cast
     * or local playback is active at call time.
     */
    public void playMedia(MediaEntry entry) {

        // Storing the entry lets a later player switch rebuild it through loadMediaQueue.
        mediaQueue = new ArrayList<>();
        mediaQueue.add(entry);

        if (currentPlayer == castPlayer) {
            MediaSource mediaSource = createMediaSource(entry);
            MediaItem mediaItem = toMediaItemBuilder(entry).build();

            // On Cast the item replaces the Cast player's items.
            castPlayer.setMediaItems(Arrays.asList(mediaItem));
            // Without a session the items are set but playback is not started.
            if (castPlayer.isCastSessionAvailable()) {
                castPlayer.setPlayWhenReady(true);
            }
            // Artwork loads half a second later from artworkUrl, set here to this entry's. Handler()
            // binds to the calling thread's Looper, so this must run on a Looper thread.
            artworkUrl = entry.artworkUrl;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the thread pool executor, so it does not queue behind other
                        // AsyncTasks on the default serial executor.
                        new ArtworkLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 500);
        } else {
            currentMediaSource = createMediaSource(entry);
            // The source set here is removed by clearMediaItems on the next lines. What plays is
            // mediaItem, which goes through the player's DefaultMediaSourceFactory and so gets ad
            // insertion when it has an ad tag.
            exoPlayer.setMediaSource(currentMediaSource);
            MediaItem mediaItem = toMediaItemBuilder(entry).build();
            exoPlayer.clearMediaItems();
            exoPlayer.addMediaItem(mediaItem);
            // Prepare comes before the seek, and playWhenReady set in the constructor starts
            // playback once ready.
            exoPlayer.prepare();
            exoPlayer.seekTo(resumePosition);
        }
    }

    /**
     * Downloads the image at artworkUrl and shows it in artworkView. The URL is read when
     * doInBackground runs, not when the task is created.
     */
    class ArtworkLoadTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                // A malformed URL, an I/O error or a failed decode is printed and results in a
                // null bitmap.
                URL bitmapUrl = new URL(artworkUrl);
                try (InputStream in = bitmapUrl.openConnection().getInputStream()) {
                    // decodeStream returns null when the bytes are not a decodable image.
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread. A null bitmap clears whatever image the view showed before.
            artworkView.setImageBitmap(bitmap);
        }
    }

    /**
     * Reverses enterFullscreen. playerView is detached from the dialog layout and added back to
     * main_media_frame before the dialog closes, then the screen is locked to portrait.
     */
    public void exitFullscreen() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        ((FrameLayout) activity.findViewById(R.id.main_media_frame)).addView(playerView);
        // Cleared before dismiss, so the back handler will not try to leave full screen a second
        // time.
        fullscreen = false;
        fullscreenDialog.dismiss();
        fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_expand));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    /**
     * Order matters. switchPlayer sets currentPlayer, which updatePlayPauseButtons reads, and the
     * dialog must exist before the fullscreen button can open it.
     */
    public void setupPlayer() {
        switchPlayer(castPlayer.isCastSessionAvailable() ? castPlayer : exoPlayer);
        createFullscreenDialog();
        setupFullscreenButton();

        // Replaces the default play and pause handlers, so the buttons act on currentPlayer and
        // update themselves at once.
        playerView.findViewById(R.id.exo_pause).setOnClickListener(this::onPauseClicked);
        playerView.findViewById(R.id.exo_play).setOnClickListener(this::onPlayClicked);

        updatePlayPauseButtons(currentPlayer.getPlayWhenReady());

    }

    /**
     * The icon and button come from the control view inside playerView, so the layout must define
     * these ids.
     */
    public void setupFullscreenButton() {
        StyledPlayerControlView controlView = playerView.findViewById(R.id.exo_controller);
        fullscreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        fullscreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!fullscreen) {
                    enterFullscreen();
                } else {
                    exitFullscreen();
                }
            }
        });
    }




    /**
     * Only builds the dialog. Its content is set each time enterFullscreen runs.
     */
    public void createFullscreenDialog() {

        fullscreenDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                // Moves the view back to the activity before super closes the dialog.
                if(fullscreen)
                    exitFullscreen();
                super.onBackPressed();
            }

        };




    }


    /**
     * Most of the Player.Listener overrides below only forward to the interface defaults. Besides
     * the two Cast session callbacks, just onPlayerStateChanged, the three-argument
     * onPositionDiscontinuity and onTimelineChanged add behavior.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public void onCastSessionAvailable() {
        // Switch to the Cast player.
        switchPlayer(castPlayer);
    }

    @Override
    public void onCastSessionUnavailable() {
        // Switch to the exo player.
        switchPlayer(exoPlayer);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {
        Player.Listener.super.onDeviceVolumeChanged(i, b);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
        Player.Listener.super.onIsLoadingChanged(b);
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        Player.Listener.super.onIsPlayingChanged(b);
    }

    @Override
    public void onLoadingChanged(boolean b) {
        Player.Listener.super.onLoadingChanged(b);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long l) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(l);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(com.google.android.exoplayer2.MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    /**
     * Called when playWhenReady or the playback state changes. READY hides the spinner,
     * sends a pause event when playback is not wanted, and applies the pending start seek once.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
        // Runs for every state. For example, ENDED reports the window as INDEX_UNSET.
        updateCurrentWindow();
        if(playbackState== Player.STATE_READY) {
            progressBar.setVisibility(View.GONE);
           try {
               if (!playWhenReady) {
                   // Converting to seconds truncates, so a reading of 90,500 ms is sent as "90".
                   long l = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
                                trackMe.set("time-utc", "" + TimeUnit.SECONDS.convert(l, TimeUnit.MILLISECONDS));

                                // The playback position, truncated to whole seconds, becomes the
                                // event value. For example, 65,999 ms is sent as 65.
                                long total_duration = TimeUnit.SECONDS.convert(currentPlayer.getCurrentPosition(), TimeUnit.MILLISECONDS);
                                // Fires on every READY while playback is not wanted, including the
                                // first READY of a paused player.
                                TrackHelper.track(trackMe).event("Player", "pause")
                                        .name("duration")
                                        .value((float) total_duration).with(ApplicationContext.getInstance().getTracker());
                            }
                            // For example, "30000" seeks to 30 s once. A value that does not parse
                            // throws NumberFormatException, which the catch below prints.
                            if (!startPosition.equals("")) {
                                long position = Long.parseLong(startPosition);
                                if (position != 0 && seekPending) {
                                    currentPlayer.seekTo(position);
                                    currentPlayer.setPlayWhenReady(true);
                                    seekPending = false;
                                }
                            }
           }
           catch (Exception e) {
               // Parse and tracking errors are printed here so the rest of the callback still
               // runs.
               e.printStackTrace();
           }
        }
        else if(playbackState == Player.STATE_BUFFERING) {
            // Other states leave the spinner as it was.
            progressBar.setVisibility(View.VISIBLE);
        }

        // Tracked only when playback was wanted. The value is the position at the end, in seconds.
        if(playbackState == Player.STATE_ENDED && playWhenReady) {
            long l = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
            long total_duration = TimeUnit.SECONDS.convert(currentPlayer.getCurrentPosition(), TimeUnit.MILLISECONDS);
            trackMe.set("time-utc", "" + TimeUnit.SECONDS.convert(l, TimeUnit.MILLISECONDS));

            TrackHelper.track(trackMe).event("Player", "ended")
                    .name("duration")
                    .value((float) total_duration).with(ApplicationContext.getInstance().getTracker());
            ended = true;
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(int i) {
        Player.Listener.super.onPlaybackStateChanged(i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Override
    public void onPlayerError(PlaybackException e) {
        Player.Listener.super.onPlayerError(e);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException e) {
        Player.Listener.super.onPlayerErrorChanged(e);
    }

    @Override
    public void onPlaylistMetadataChanged(com.google.android.exoplayer2.MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int i) {
        Player.Listener.super.onPositionDiscontinuity(i);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, i);
        // A seek or an automatic move to another item can change the window index.
        updateCurrentWindow();
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override
    public void onSeekBackIncrementChanged(long l) {
        Player.Listener.super.onSeekBackIncrementChanged(l);
    }

    @Override
    public void onSeekForwardIncrementChanged(long l) {
        Player.Listener.super.onSeekForwardIncrementChanged(l);
    }

    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {
        Player.Listener.super.onShuffleModeEnabledChanged(b);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean b) {
        Player.Listener.super.onSkipSilenceEnabledChanged(b);
    }

    @Override
    public void onSurfaceSizeChanged(int i, int i1) {
        Player.Listener.super.onSurfaceSizeChanged(i, i1);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
        // A new or changed timeline can change the current window index.
        updateCurrentWindow();
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float v) {
        Player.Listener.super.onVolumeChanged(v);
    }

    /**
     * Releases both players and the ads loader and detaches the view. The controller cannot play
     * again afterwards.
     */
    public void release() {
        lastWindowIndex = C.INDEX_UNSET;
        mediaQueue.clear();
        // Detached first so that releasing the Cast player sends no further session callbacks to
        // switchPlayer.
        castPlayer.setSessionAvailabilityListener(null);
        castPlayer.release();
        // The view lets go of the player before exoPlayer is released.
        playerView.setPlayer(null);
        exoPlayer.release();
        // The ads loader is unbound from the player before it is released.
        imaAdsLoader.setPlayer(null);
        imaAdsLoader.release();
    }

    /**
     * Moves the shared playerView into a freshly inflated layout, which replaces the dialog's
     * content. The order matters because a view can have only one parent: it must be detached from
     * the activity frame before being added here.
     */
    public void enterFullscreen() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        // Inflating with a null parent drops the root's layout params. The sizes are given
        // explicitly in addView and setContentView below.
        View layout = activity.getLayoutInflater().inflate(R.layout.player_dialog, null);
        settingsButton = layout.findViewById(R.id.bt_settings);
        castButton = layout.findViewById(R.id.bt_chromecast);
        // A new cast button is set up on each entry, because the layout is inflated again every
        // time.
        CastButtonFactory.setUpMediaRouteButton(activity.getApplicationContext(), castButton);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be assigned after full screen has
                // opened.
                if(settingsClickListener != null) {
                    settingsClickListener.onClick(v);
                }
            }
        });
        ViewGroup container = layout.findViewById(R.id.playerLayout);
        container.addView(playerView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ));
        fullscreenDialog.setContentView(layout, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_skrink));
        fullscreen = true;
        // Set before show and cleared in setImmersiveMode after it.
        fullscreenDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        fullscreenDialog.show();
        // Full screen locks the screen to landscape, and exitFullscreen locks it back to portrait.
        activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setImmersiveMode();
    }

    /**
     * Does the same steps, in the same order, as release.
     */
    public void releasePlayback() {
        lastWindowIndex = C.INDEX_UNSET;
        mediaQueue.clear();
        castPlayer.setSessionAvailabilityListener(null);
        castPlayer.release();
        playerView.setPlayer(null);
        exoPlayer.release();
        imaAdsLoader.setPlayer(null);
        imaAdsLoader.release();
    }

    /**
     * Builds items for every queue entry through buildCastMediaItem, which also sets artworkUrl
     * and the tracking link. It then loads them onto whichever player is current.
     */
    public void loadMediaQueue(int windowIndex, long playbackPosition, boolean playWhenReady) {
        setCurrentWindow(windowIndex);
        int qSize = mediaQueue.size();
        MediaItem[] items = new MediaItem[qSize];
        for (int i = 0; i < qSize; i++) {
            items[i] = buildCastMediaItem(mediaQueue.get(i)).build();
            ErrorLogger.logError(">>>>>>>>>>>>>URI>>>>>>>mediaQueue.get(i)=="+mediaQueue.get(i).url);
        }
        // INDEX_UNSET becomes 0, so a fresh start plays the first item.
        windowIndex = windowIndex == C.INDEX_UNSET ? 0 : windowIndex;

        if (currentPlayer == castPlayer && qSize > 0) {
            // A playbackPosition of C.TIME_UNSET starts the item at its default position.
            castPlayer.setMediaItems(Arrays.asList(items), windowIndex, playbackPosition);

        }
        if (mediaQueue != null && mediaQueue.size() > 0 && currentPlayer == exoPlayer) {

                // The local path keeps the entry's MIME type. It also resumes from the
                // resumePosition field, which switchPlayer set to the same value as
                // playbackPosition.
                playMedia(new MediaEntry(mediaQueue.get(0).url, mediaQueue.get(0).title, mediaQueue.get(0).mimeType, mediaQueue.get(0).artworkUrl, mediaQueue.get(0).adTagUrl));

                // Reattaches the view in case it was showing the Cast player.
                playerView.setPlayer(exoPlayer);
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Switching to the player already in use does nothing, so playback is not reloaded.
     */
    public void switchPlayer(Player newPlayer) {
        if (currentPlayer == newPlayer) {
            return;
        }
        // Local playback hides playerContainer. Cast shows it and loads the artwork.
        if (newPlayer == exoPlayer) {
            playerView.setVisibility(View.VISIBLE);
            playerContainer.setVisibility(View.GONE);
            playerView.setPlayer(exoPlayer);
        } else {
            playerView.setVisibility(View.VISIBLE);
            playerView.setPlayer(newPlayer);
            playerContainer.setVisibility(View.VISIBLE);
            // After 500 ms the task reads artworkUrl, which loadMediaQueue, called at the end of
            // this method, has already set from the queue entry.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                            new ArtworkLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 500);
        }
        // Snapshot of the outgoing player. It stays unset when there was no player or playback had
        // ended.
        resumePosition = C.TIME_UNSET;
        boolean playWhenReady = false;
        int windowIndex = C.INDEX_UNSET;
        if (this.currentPlayer != null) {
            if (this.currentPlayer.getPlaybackState() != Player.STATE_ENDED) {
                resumePosition = this.currentPlayer.getCurrentPosition();
                playWhenReady = this.currentPlayer.getPlayWhenReady();
                windowIndex = this.currentPlayer.getCurrentWindowIndex();
                // If the player's window differs from the last reported one, the position is not
                // trusted. For example, with lastWindowIndex 0 and a reported window of 1, index 0
                // is used from its default position.
                if (windowIndex != lastWindowIndex) {
                    resumePosition = C.TIME_UNSET;
                    windowIndex = lastWindowIndex;
                }
            }
        }

        // Assigned before loadMediaQueue, whose branches test currentPlayer.
        this.currentPlayer = newPlayer;
        // Only the new player is set to play, so the two never play at once.
        if (newPlayer == exoPlayer) {
            exoPlayer.setPlayWhenReady(true);
            castPlayer.setPlayWhenReady(false);
        } else {
            castPlayer.setPlayWhenReady(true);
            exoPlayer.setPlayWhenReady(false);
        }

        loadMediaQueue(windowIndex, resumePosition, playWhenReady);
    }

    /**
     * Shows exactly one of the pause and play buttons. Playing shows pause.
     */
    public void updatePlayPauseButtons(boolean playing) {
        if(playing) {
            View pause = playerView.findViewById(R.id.exo_pause);
            pause.setVisibility(View.VISIBLE);
            playerView.findViewById(R.id.exo_play).setVisibility(View.GONE);
        } else {
            View pause = playerView.findViewById(R.id.exo_pause);
            pause.setVisibility(View.GONE);
            playerView.findViewById(R.id.exo_play).setVisibility(View.VISIBLE);
        }
    }
}
