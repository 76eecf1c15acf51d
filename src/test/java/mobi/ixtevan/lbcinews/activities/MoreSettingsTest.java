/*
 * Exercises the settings pages reached through the More tab's Settings row. It reuses
 * MoreActivityTest's static helpers, so screens and the login session are cleaned up the same way.
 * The tests cover the theme and row display preferences, signing in through the login dialog and
 * out again, and account deletion, including a deletion answered after the user leaves the page.
 * They also cover the privacy policy link and notification settings saved to a push server.
 * activity is reassigned when a night mode change recreates the screen, and confirm and shown are
 * the shared ways to accept an alert and to read a view's visibility.
 */
package mobi.ixtevan.lbcinews.activities;

import static mobi.ixtevan.lbcinews.activities.MoreActivityTest.await;
import static mobi.ixtevan.lbcinews.activities.MoreActivityTest.closeScreens;
import static mobi.ixtevan.lbcinews.activities.MoreActivityTest.open;
import static mobi.ixtevan.lbcinews.activities.MoreActivityTest.openMore;
import static mobi.ixtevan.lbcinews.activities.MoreActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiCallback;
import api.ApiClient;
import app.fragments.NotificationSettingsFragment;
import app.model.VideoSource;
import app.util.AppPrefs;
import app.util.LoginSession;
import push.storage.RegistrationStore;
import mobi.ixtevan.lbcinews.R;
import standin.PushServer;
import testing.ContentServerRule;

/** The settings pages of the More tab against the content and push stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {
    @Rule public final ContentServerRule server = new ContentServerRule();
    private MoreActivity activity;

    /** Stands for the app's launcher, which registers the device for push at start. */
    public static class LauncherActivity extends BaseActivity {
        @Override
        public boolean isLauncherActivity() {
            return true;
        }
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    private void openSettings() throws InterruptedException {
        activity = openMore();
        // tap idles the looper, so the settings fragment is in place when this returns.
        tap(activity, "Settings");
    }

    private void confirm() {
        // Accepts the latest alert and runs what the click posted, so its result is visible to the
        // next assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(int id) {
        // Reads from the current activity field, which must be reassigned after any recreation.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void switchesTheThemeAndTheListOrGridMode() throws Exception {
        // screens that other test classes left open (their test environment gone) must not be
        // recreated by the night mode change: AppCompat keeps every live screen in this static set
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // Reflection is needed because the set is private. Once it is cleared, setDefaultNightMode
        // recreates only the screens opened from here on.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        openSettings();
        activity.findViewById(R.id.rb_dark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DARK_THEME", AppPrefs.getBackgroundTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The theme change also flags MainActivity to be recreated later.
        assertTrue(AppPrefs.isRecreateMain());

        // The night mode change recreates MoreActivity, so the old reference no longer points at
        // the live screen; the current one is fetched from the base class.
        activity = (MoreActivity) com.apps2you.core.common_resources.BaseActivity.getCurrentActivity();
        activity.findViewById(R.id.rb_grid).performClick();
        assertEquals("GRID_ROW", AppPrefs.getRowDisplay());
        activity.findViewById(R.id.rb_list).performClick();
        assertEquals("LIST_ROW", AppPrefs.getRowDisplay());
        // Resets the global night mode so that later tests start from the system default.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void signsInWithTheLoginDialogAndSignsOut() throws Exception {
        openSettings();
        assertFalse(shown(R.id.tvSignOut));
        activity.findViewById(R.id.tvSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-in click shows LoginDialogFragment under the LoginDialog tag. Its fields sit in
        // the dialog's window, not in the activity's views.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LoginDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.etUsernamez)).setText("reader@example.com");
        ((EditText) dialog.getDialog().findViewById(R.id.etPasswordz)).setText("reader-pass");
        dialog.getDialog().findViewById(R.id.btnLoginz).performClick();
        // Login completes asynchronously. Once the session reports logged in, the page swaps Sign
        // in for Sign out.
        await(() -> LoginSession.getInstance().isLoggedIn());
        assertTrue(shown(R.id.tvSignOut));
        assertFalse(shown(R.id.tvSignIn));

        activity.findViewById(R.id.tvSignOut).performClick();
        // Sign out asks for confirmation first. After it, the session is cleared and Sign in is
        // shown again.
        confirm();
        assertFalse(LoginSession.getInstance().isLoggedIn());
        assertTrue(shown(R.id.tvSignIn));
    }

    @Test
    public void deletingTheAccountSignsOutAndTheServerForgetsIt() throws Exception {
        LoginSession.getInstance().saveCredentials("reader@example.com", "reader-pass", "reader@example.com", "email");
        openSettings();
        activity.findViewById(R.id.deleteAccBtn).performClick();
        confirm();
        // Deletion ends the session once the server answers, and the delete button is hidden
        // afterwards.
        await(() -> !LoginSession.getInstance().isLoggedIn());
        assertFalse(shown(R.id.deleteAccBtn));

        // 1 serves as "no answer yet". The wait ends when onError reports, and the server must
        // reject the deleted account's credentials with code -5.
        AtomicInteger code = new AtomicInteger(1);
        ApiClient.getInstance().loginUser("reader@example.com", "reader-pass", new ApiCallback<ArrayList<VideoSource>>() {
            public void onStart() { }
            public void onFinish() { }
            public void onSuccess(String message, ArrayList<VideoSource> data) { }
            public void onError(String message, int c, String url) { code.set(c); }
        });
        await(() -> code.get() != 1);
        assertEquals(-5, code.get());
    }

    @Test
    public void anAccountDeletedAfterLeavingSettingsIsStillSignedOut() throws Exception {
        LoginSession.getInstance().saveCredentials("reader@example.com", "reader-pass", "reader@example.com", "email");
        openSettings();
        activity.findViewById(R.id.deleteAccBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the confirmation runs, then the user leaves before the answer is taken
        shadowOf(Looper.getMainLooper()).runOneTask();
        activity.getSupportFragmentManager().popBackStackImmediate();
        await(() -> !LoginSession.getInstance().isLoggedIn());
    }

    @Test
    public void privacyPolicyOpensInTheWebView() throws Exception {
        openSettings();
        activity.findViewById(R.id.tv_privacy_policy).performClick();
        // Polled, as the web view may not be started within the click itself.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void notificationSettingsShowTheServersRowsAndSaveAChange() throws Exception {
        // The push server is stopped in finally, so it is released even when an assertion fails.
        PushServer push = PushServer.start(PushServer.DEFAULT_PORT);
        try {
            // Opening a launcher screen triggers device registration. The wait ends once a
            // non-empty registration GUID is stored, and any error while reading it counts as not
            // yet.
            open(LauncherActivity.class);
            await(() -> {
                try {
                    return !RegistrationStore.getRegistration(RuntimeEnvironment.getApplication()).getRegistrationGuid().isEmpty();
                } catch (Exception e) {
                    return false;
                }
            });
            // This GUID keys the device's settings on the push server, as the final check uses it.
            String guid = RegistrationStore.getRegistration(RuntimeEnvironment.getApplication()).getRegistrationGuid();
            openSettings();
            activity.findViewById(R.id.tv_notification).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NotificationSettingsFragment);
            LinearLayout rows = activity.findViewById(R.id.linearLayout);
            // The notification page builds three rows from the server's settings, and row 1 is the
            // Breaking news switch.
            await(() -> rows.getChildCount() == 3);
            Switch breaking = rows.getChildAt(1).findViewById(R.id.switch_setting);
            assertEquals("Breaking news", breaking.getText().toString());
            breaking.performClick();
            // The click turns the switch off. The push server must then hold 0 for setting "2"
            // under this device's GUID.
            await(() -> Integer.valueOf(0).equals(push.settingValue(guid, "2")));
        } finally {
            push.stop();
        }
    }
}
