/*
 * Drives the More screen's live-stream icons against a local content server and checks each
 * outcome of the access check. The outcomes are: a login prompt followed by the subscribe page, a
 * wrong password, a second device, a subscribed account reaching the player, and saved credentials
 * the server rejects. Each test starts logged out, in a HostActivity holding a new MoreFragment,
 * and logs out again afterwards, because LoginSession is shared. The helpers tap an icon, fill in
 * and submit the login dialog, and wait for an activity to start.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import app.util.LoginSession;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.HostActivity;
import mobi.ixtevan.lbcinews.activities.LiveStreamActivity;
import mobi.ixtevan.lbcinews.activities.LoginDialogFragment;
import mobi.ixtevan.lbcinews.activities.WebViewActivity;
import testing.ContentServerRule;
import testing.Idle;

/** The live-stream access check of the More screen's live icons, against the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccessCheckTest {
    /**
     * Serves the endpoints under test and counts requests per path. Tests build expected links
     * from its baseUrl.
     */
    @Rule public final ContentServerRule server = new ContentServerRule();
    private HostActivity host;
    private MoreFragment more;

    @Before
    public void start() {
        // Clears any login an earlier test left, since the session outlives a single test.
        LoginSession.getInstance().logout();
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        more = MoreFragment.newInstance();
        // commitNow attaches the fragment and creates its view before the test looks up icons in
        // it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
    }

    @After
    public void stop() {
        LoginSession.getInstance().logout();
    }

    /** Taps the first channel's icon in the live-video section and waits until the check has answered. */
    private void tapLiveVideo() throws InterruptedException {
        more.getView().findViewById(R.id.ivIcon1).performClick();
        // Returns once the check has reached the video-key endpoint.
        Idle.until(50, () -> server.requests("/GetVideoKey.aspx") > 0);
    }

    private LoginDialogFragment logIn(String email, String password) throws InterruptedException {
        // Looks the dialog up by its tag, so it must already be showing. The callers wait for it
        // first.
        LoginDialogFragment dialog = (LoginDialogFragment) host.getSupportFragmentManager().findFragmentByTag("LoginDialog");
        ((EditText) dialog.findChildView(R.id.etUsernamez)).setText(email);
        ((EditText) dialog.findChildView(R.id.etPasswordz)).setText(password);
        dialog.findChildView(R.id.btnLoginz).performClick();
        return dialog;
    }

    private Intent awaitStarted() throws InterruptedException {
        // peekNextStartedActivity leaves the intent in the queue so that getNextStartedActivity
        // can take it.
        Idle.until(50, () -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void noAccountAsksForLoginThenAnUnsubscribedAccountGetsTheSubscribePage() throws Exception {
        tapLiveVideo();
        Idle.until(50, () -> host.getSupportFragmentManager().findFragmentByTag("LoginDialog") != null);
        // This account exists but is not subscribed, so after login the check must open the
        // subscribe page in a web view.
        logIn("reader@example.com", "reader-pass");
        Intent intent = awaitStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        // The extra's key isn't fixed here. Any extra holding the subscribe link passes.
        assertTrue(extras.keySet().stream().anyMatch(k -> (server.baseUrl() + "pages/subscribe").equals(extras.get(k))));
        // A successful login also stores the username in the session.
        assertEquals("reader@example.com", LoginSession.getInstance().getUsername());
    }

    @Test
    public void wrongPasswordShowsLoginFailed() throws Exception {
        tapLiveVideo();
        Idle.until(50, () -> host.getSupportFragmentManager().findFragmentByTag("LoginDialog") != null);
        logIn("reader@example.com", "wrong");
        Idle.until(50, () -> ShadowToast.getLatestToast() != null);
        assertEquals(host.getString(R.string.failed_to_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondDeviceOnTheSameAccountIsNotAllowed() throws Exception {
        // Logs the same account in from another device id first, so the server already has it
        // bound elsewhere when this device checks.
        try (InputStream in = new URL(server.baseUrl()
                + "GetVideoKey.aspx?Rectype=login&email=reader@example.com&password=reader-pass&deviceid=other-device").openStream()) {
            in.readAllBytes();
        }
        // With saved credentials there is no login dialog; the check goes straight to the server.
        LoginSession.getInstance().saveCredentials("reader@example.com", "reader-pass", "reader@example.com", "email");
        tapLiveVideo();
        Idle.until(50, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.device_not_allowed), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void subscribedAccountOpensThePlayerOnTheSecondChannelsRadio() throws Exception {
        server.setSubscribed("reader@example.com", true);
        LoginSession.getInstance().saveCredentials("reader@example.com", "reader-pass", "reader@example.com", "email");
        // The second child of the expandable layout is taken as the audio section, and its second
        // icon as the second channel's radio.
        ViewGroup audioSection = (ViewGroup) ((ViewGroup) more.getView().findViewById(R.id.expandableLayout)).getChildAt(1);
        audioSection.findViewById(R.id.ivIcon2).performClick();
        Intent intent = awaitStarted();
        assertEquals(LiveStreamActivity.class.getName(), intent.getComponent().getClassName());
        // The player receives the stream address and a type that names the second channel's audio.
        assertEquals(server.baseUrl() + "media/radio-2.m3u8", intent.getStringExtra("live_stream_url"));
        assertEquals("TYPE_AUDIO_LB2", intent.getStringExtra("live_stream_type"));
    }

    @Test
    public void savedCredentialsTheServerNoLongerKnowsShowNotLoggedIn() throws Exception {
        // This password differs from the server's, so the saved login must be rejected.
        LoginSession.getInstance().saveCredentials("reader@example.com", "old-pass", "reader@example.com", "email");
        tapLiveVideo();
        Idle.until(50, () -> ShadowToast.getLatestToast() != null);
        assertEquals(host.getString(R.string.user_not_logged_in), ShadowToast.getTextOfLatestToast());
    }
}
