/*
 * Shows LoginDialogFragment inside HostActivity and checks its links and controls against a
 * ContentServerRule server. show commits the dialog under the tag LoginDialog with a back stack
 * entry and drains the main looper, so its views exist when a test reads them. The language test
 * finds the dialog again by that same tag after the switch.
 */
package mobi.ixtevan.lbcinews.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import mobi.ixtevan.lbcinews.R;
import testing.ContentServerRule;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogFragmentTest {
    @Rule public final ContentServerRule server = new ContentServerRule();
    private HostActivity host;

    @Before
    public void start() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private LoginDialogFragment show() {
        LoginDialogFragment dialog = LoginDialogFragment.newInstance();
        // The tag is the key the later lookups use. addToBackStack ties the dialog's dismissal to
        // popping this transaction.
        dialog.show(host.getSupportFragmentManager().beginTransaction().addToBackStack(null), "LoginDialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void registerLinkOpensTheServersRegisterPage() throws Exception {
        show().findChildView(R.id.tvRegisterz).performClick();
        // The intent may not be started during the click itself, so the test polls until one is
        // queued.
        Idle.until(50, () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(server.baseUrl() + "pages/register", intent.getDataString());
    }

    @Test
    public void languageSwitchReopensTheDialogInArabicAndCloseDismissesIt() throws Exception {
        LoginDialogFragment english = show();
        ((EditText) english.findChildView(R.id.etUsernamez)).setText("reader@example.com ");
        // The username field trims its input: the trailing space typed after the address is gone
        // when the text is read back.
        assertEquals("reader@example.com", ((EditText) english.findChildView(R.id.etUsernamez)).getText().toString());
        english.findChildView(R.id.tvSwitchLanguagez).performClick();
        // idleFor advances the looper clock by 100 ms, so delayed work such as reopening the
        // dialog runs. A plain idle() would run only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LoginDialogFragment arabic = (LoginDialogFragment) host.getSupportFragmentManager().findFragmentByTag("LoginDialog");
        assertNotNull(arabic);
        // The fragment now found under the tag must label its switch with the Arabic string.
        assertEquals(host.getString(R.string.login_switch_language_ar),
                ((TextView) arabic.findChildView(R.id.tvSwitchLanguagez)).getText().toString());
        arabic.findChildView(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Close removes the fragment entirely, so the tag lookup returns null.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("LoginDialog"));
    }
}
