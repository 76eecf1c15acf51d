/*
 * Application object that sets the static instance and opens the preference store before the base
 * setup runs. It then starts push handling and registers the push controller for app lifecycle
 * events. It also holds the lazily created analytics tracker and a short page-view id, which
 * screens renew when they are created.
 */
package mobi.ixtevan.lbcinews;

import com.apps2you.core.common_resources.BaseApplication;
import com.lib.apps2you.push_notification.PushController;
import com.lib.apps2you.push_notification.VersionCheckDialogListener;

import mobi.ixtevan.lbcinews.fcm.AppPushHandler;

import org.matomo.sdk.Tracker;

import java.util.UUID;

import app.util.PrefsStore;

public class ApplicationContext extends BaseApplication {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static ApplicationContext instance;
    /**
     * The first six characters of a random UUID string, which are all hex digits.
     */
    private String pageViewId = newPageViewId();
    private Tracker tracker;

    public static ApplicationContext getInstance() {
        return instance;
    }

    /** The page-view id of the screen shown last (Matomo's pv_id). */
    public String getPageViewId() {
        return pageViewId;
    }

    /** The app's analytics tracker. */
    public synchronized Tracker getTracker() {
        // Created lazily; synchronized so two threads asking at once share one tracker.
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    private static String newPageViewId() {
        return UUID.randomUUID().toString().substring(0, 6);
    }

    @Override
    public void onCreate() {
        // Assigned first, so getInstance is non-null for anything run from the rest of onCreate.
        instance = this;
        // Every AppPrefs read and write goes through the store opened here.
        new PrefsStore(this).openPrefs();
        super.onCreate();
        // Push: registration at launch, received and opened pushes, the version check.
        AppPushHandler pushHandler = new AppPushHandler(this);
        // The same handler object is passed in two roles.
        PushController.getInstance().initialize(pushHandler, new VersionCheckDialogListener(null), pushHandler, this);
        addApplicationLifeCycleListener(PushController.getInstance());
    }

    public void onActivityCreated() {
        // Both creation hooks renew the id, so it names the most recently created screen.
        pageViewId = newPageViewId();
    }

    public void onFragmentCreated() {
        pageViewId = newPageViewId();
    }
}
