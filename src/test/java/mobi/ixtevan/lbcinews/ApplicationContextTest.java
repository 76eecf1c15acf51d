/*
 * Checks that the application Robolectric creates is the one ApplicationContext.getInstance
 * returns, and that PrefsStore reads the LBC_PREFS preferences. It writes a key there directly and
 * reads it back through PrefsStore.
 */
package mobi.ixtevan.lbcinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class ApplicationContextTest {
    @Test
    public void startOpensTheSettingsStore() {
        ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationContext.getInstance());
        app.getSharedPreferences("LBC_PREFS", 0).edit().putString("k", "v").commit();
        assertEquals("v", PrefsStore.getStringOr("k", "fallback"));
    }
}
