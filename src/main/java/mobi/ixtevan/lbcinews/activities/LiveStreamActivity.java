/*
 * Reads the URL and type extras, picks the audio or video title, and shows the title overlay only
 * for audio. It then builds a MediaPlayerController over the layout's player, cast, artwork and
 * progress views and starts the single stream entry. Lifecycle callbacks forward to the
 * controller: fullscreen is refreshed on resume, playback pauses on stop and the controller is
 * released on destroy.
 */
package mobi.ixtevan.lbcinews.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.cast.framework.CastContext;

import app.util.MediaEntry;
import app.util.MediaPlayerController;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.utils.VideoOverlay;

/**
 * Plays one live stream, TV or radio. Started with the extras "live_stream_url" (the stream's
 * address) and "live_stream_type" ("TYPE_STREAM_VIDEO", "TYPE_AUDIO_INTERNATIONAL" or
 * "TYPE_AUDIO_LB2"). Radio streams show the overlay with their title over the player.
 */
public class LiveStreamActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "live_stream_url";
    public static final String EXTRA_TYPE = "live_stream_type";

    MediaPlayerController playerController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream);

        String url = getIntent().getStringExtra(EXTRA_URL);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        // A null type, or any type without the audio prefix, counts as video; both radio types
        // share the prefix.
        boolean audio = type != null && type.startsWith("TYPE_AUDIO");
        String title = getString(audio ? R.string.player_live_audio : R.string.player_live_video);

        if (audio) {
            VideoOverlay overlay = findViewById(R.id.video_overlay);
            overlay.setTitle(title);
            overlay.setTitleVisibility(true);
            overlay.setVisibility(View.VISIBLE);
        }

        StyledPlayerView playerView = findViewById(R.id.player_view);
        RelativeLayout castContainer = findViewById(R.id.cast_container);
        ImageView artworkView = findViewById(R.id.iv_artwork);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        // Live streams are HLS; they start at the live edge, so there is no start position.
        MediaEntry entry = new MediaEntry(url, title, MimeTypes.APPLICATION_M3U8, "", "");

        // The index-change callback does nothing here, and the type extra is passed through to the
        // controller unchanged.
        playerController = MediaPlayerController.create((previousIndex, newIndex) -> { }, playerView, this,
                CastContext.getSharedInstance(this), castContainer, new DefaultTrackSelector(this), null, this,
                artworkView, "", progressBar, false, type, entry);
        // The settings button opens a picker of video tracks; currentPlayer is read on each click,
        // so the picker uses whichever player is active at that moment.
        playerController.settingsClickListener = v -> new TrackSelectionDialogBuilder(this,
                getString(R.string.player_video_quality), playerController.currentPlayer, C.TRACK_TYPE_VIDEO)
                .build().show();
        playerController.playMedia(entry);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerController.refreshFullscreen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses rather than releases, so the same player is still there when the screen returns;
        // the buttons are switched to their paused state to match.
        playerController.currentPlayer.pause();
        playerController.updatePlayPauseButtons(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the controller's playback for good; playerController must not be used after this.
        playerController.release();
    }
}
