/*
 * Checks in Robolectric that the walkthrough page made for index 3 shows its feature title, points
 * its video view at the matching raw tutorial clip, and tells the hosting activity when the clip
 * ends. Host implements both listener interfaces the fragment talks to and counts completions. The
 * test adds the fragment, drains the main looper so its views are bound, reads them, and then
 * fires the video view's completion listener directly.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import mobi.ixtevan.lbcinews.R;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughFragmentTest {

    /** A walkthrough host: it hears the page title and the end of each video. */
    public static class Host extends FragmentActivity
            implements BaseFragment.TitleListener, WalkthroughFragment.VideoListener {
        /**
         * Counts onVideoCompleted calls; one simulated completion must leave it at exactly 1.
         */
        int completed;

        @Override
        public void onTitleResource(int res) {
        }

        @Override
        public void onVideoCompleted() {
            completed++;
        }
    }

    @Test
    public void pagePlaysItsTutorialAndTellsTheHostWhenItEnds() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WalkthroughFragment.newInstance(3)).commitNow();
        // Runs work the fragment posted during creation, so the title and video are set before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = host.findViewById(R.id.tvFeatureName);
        assertEquals(host.getString(R.string.tut_live_audio), title.getText().toString());
        ShadowVideoView video = shadowOf((VideoView) host.findViewById(R.id.videoView));
        // The expected URI is built from the app package and the raw resource id of the tutorial
        // clip.
        assertEquals("android.resource://mobi.ixtevan.lbcinews/" + R.raw.tut_live_audio, video.getVideoURIString());

        // Robolectric plays no media, so the listener the fragment installed is invoked directly,
        // with no MediaPlayer.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(1, host.completed);
    }
}
