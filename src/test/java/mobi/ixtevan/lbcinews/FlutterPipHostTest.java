/*
 * Checks that MainActivity reports picture-in-picture changes to the Dart side over the
 * thesparks.android_pip channel. start sets up the activity, then registers a handler on the
 * engine's messenger for that channel that records each message. The tests drive lifecycle and PiP
 * callbacks and compare the recorded list.
 */
package mobi.ixtevan.lbcinews;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The Flutter host of another version: its PiP channel and what it reports on it. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPipHostTest {

    /**
     * Messages received on the channel, in arrival order; JUnit makes a new instance for each
     * test, so the list starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the Dart side of the channel that configuring the engine opened
        controller.get().getFlutterEngine().dartExecutor.binaryMessenger
                .setMessageHandler("thesparks.android_pip", (method, arguments) -> calls.add(method));
        return controller;
    }

    @Test
    public void pipChangesAreReportedOnTheChannel() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        Configuration config = activity.getResources().getConfiguration();

        // PiP changes are reported only after the activity has paused. Entering while paused gives
        // PIPEntered, leaving while still paused gives PIPMaximised, and leaving after stop gives
        // PIPClosed.
        controller.pause();
        activity.onPictureInPictureModeChanged(true, config);
        activity.onPictureInPictureModeChanged(false, config);
        controller.stop();
        activity.onPictureInPictureModeChanged(false, config);

        assertEquals(List.of("PIPEntered", "PIPMaximised", "PIPClosed"), calls);
    }

    @Test
    public void changeWhileResumedReportsNothing() {
        // Still resumed here, so the change sends nothing on the channel.
        start().get().onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(List.of(), calls);
    }
}
