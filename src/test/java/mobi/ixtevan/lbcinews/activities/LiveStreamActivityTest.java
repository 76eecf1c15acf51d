package mobi.ixtevan.lbcinews.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import mobi.ixtevan.lbcinews.R;
import standin.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamActivityTest {

    @Test
    public void playsTheStreamFromTheServerAndHidesTheSpinnerWhenReady() throws Exception {
        ContentServer server = ContentServer.start(0);
        try {
            String url = server.baseUrl() + "media/live1.m3u8";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamActivity.class)
                    .putExtra("live_stream_url", url).putExtra("live_stream_type", "TYPE_STREAM_VIDEO");
            ActivityController<LiveStreamActivity> screen = Robolectric.buildActivity(LiveStreamActivity.class, intent).setup();
            ExoPlayer player = screen.get().playerController.exoPlayer;
            assertEquals(Uri.parse(url), player.getCurrentMediaItem().localConfiguration.uri);

            View spinner = screen.get().findViewById(R.id.progress_bar);
            long end = System.currentTimeMillis() + 10_000;
            while (spinner.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            assertTrue(server.requests("/media/live1.m3u8") > 0);
            assertEquals(View.GONE, spinner.getVisibility());
            screen.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }
}
