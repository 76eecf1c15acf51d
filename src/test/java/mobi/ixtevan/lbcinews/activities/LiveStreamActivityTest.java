/*
 * Runs the live stream player screen against an HTTP server provided by ContentServerRule. open
 * starts the screen with the stream URL and type extras and waits for the progress spinner to
 * leave. The tests then inspect the ExoPlayer held by the activity's playerController. They cover
 * loading the playlist, the tracked pause event, moving the player view into a fullscreen dialog
 * and back, and the media type restored after a cast session ends. The screen field holds the one
 * controller each test opens, and the After method takes it down so no live screen outlasts its
 * test.
 */
package mobi.ixtevan.lbcinews.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.matomo.sdk.TrackMe;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.util.MediaEntry;
import app.util.MediaPlayerController;
import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;
import testing.ContentServerRule;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamActivityTest {
    /**
     * The rule supplies baseUrl() and counts requests per path, and both are used below.
     */
    @Rule public final ContentServerRule server = ContentServerRule.serverOnly();
    private ActivityController<LiveStreamActivity> screen;

    @After
    public void stop() {
        // This runs even when a test fails. It needs screen to have been set by open, otherwise it
        // throws a NullPointerException.
        screen.pause().stop().destroy();
    }

    /** Opens the player on the stand-in's live playlist and idles until the spinner hides (10 s at most). */
    private LiveStreamActivity open(String url) throws InterruptedException {
        // The activity reads these two extra keys. The type value reappears as media_id in the
        // tracked pause event.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamActivity.class)
                .putExtra("live_stream_url", url).putExtra("live_stream_type", "TYPE_STREAM_VIDEO");
        screen = Robolectric.buildActivity(LiveStreamActivity.class, intent).setup();
        View spinner = screen.get().findViewById(R.id.progress_bar);
        // Polling is needed because the spinner hides only once the player is ready, which happens
        // after setup returns.
        Idle.until(50, () -> spinner.getVisibility() != View.VISIBLE);
        return screen.get();
    }

    @Test
    public void playsTheStreamFromTheServerAndHidesTheSpinnerWhenReady() throws Exception {
        String url = server.baseUrl() + "media/live1.m3u8";
        LiveStreamActivity activity = open(url);
        ExoPlayer player = activity.playerController.exoPlayer;
        // localConfiguration holds the URI of the item handed to the player, so this proves the
        // extra URL reached ExoPlayer unchanged. The request count proves the server was actually
        // hit.
        assertEquals(Uri.parse(url), player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(server.requests("/media/live1.m3u8") > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void pauseStopsPlaybackAndIsTrackedWithTheScreenAndTheStream() throws Exception {
        LiveStreamActivity activity = open(server.baseUrl() + "media/live1.m3u8");
        activity.findViewById(R.id.exo_pause).performClick();
        // Idling lets the effects the click posted run before the state and the tracker are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.playerController.exoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_play).getVisibility());
        List<TrackMe> tracked = ApplicationContext.getInstance().getTracker().getTracked();
        // The pause must be the most recent tracked item. e_c and e_a are the Matomo event
        // category and action, media_id carries the stream type extra, and pv_id must equal the
        // application's current page view id.
        TrackMe pause = tracked.get(tracked.size() - 1);
        assertEquals("Player", pause.get("e_c"));
        assertEquals("pause", pause.get("e_a"));
        assertEquals("TYPE_STREAM_VIDEO", pause.get("media_id"));
        assertEquals(ApplicationContext.getInstance().getPageViewId(), pause.get("pv_id"));
    }

    @Test
    public void fullscreenMovesThePlayerIntoTheDialogAndBackOnBack() throws Exception {
        LiveStreamActivity activity = open(server.baseUrl() + "media/live1.m3u8");
        View playerView = activity.findViewById(R.id.player_view);
        activity.findViewById(R.id.exo_fullscreen_button).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Fullscreen moves the very same player view into the dialog's playerLayout rather than
        // building a second view, and it requests landscape.
        assertSame(dialog.findViewById(R.id.playerLayout), playerView.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Back on the dialog undoes both steps: the view returns to main_media_frame and the
        // orientation to portrait.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertSame(activity.findViewById(R.id.main_media_frame), playerView.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void anEndedCastSessionBringsTheEntryBackWithItsOwnType() throws Exception {
        MediaPlayerController controller = open(server.baseUrl() + "media/live1.m3u8").playerController;
        // The test plays an MP4 clip, then simulates a cast session starting and ending. Back in
        // local playback, the current item must still carry the clip's own MP4 MIME type.
        controller.playMedia(new MediaEntry(server.baseUrl() + "media/clip.mp4", "Clip", MimeTypes.VIDEO_MP4, "", ""));
        controller.onCastSessionAvailable();
        controller.onCastSessionUnavailable();
        assertEquals(MimeTypes.VIDEO_MP4, controller.exoPlayer.getCurrentMediaItem().localConfiguration.mimeType);
    }
}
