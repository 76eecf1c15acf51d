package mobi.ixtevan.lbcinews;

import com.apps2you.core.common_resources.BaseApplication;
import com.lib.apps2you.push_notification.PushController;
import com.lib.apps2you.push_notification.VersionCheckDialogListener;

import mobi.ixtevan.lbcinews.fcm.AppPushHandler;

import app.util.PrefsStore;

public class ApplicationContext extends BaseApplication {

    private static ApplicationContext instance;

    public static ApplicationContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        // Every AppPrefs read and write goes through the store opened here.
        new PrefsStore(this).openPrefs();
        super.onCreate();
        // Push: registration at launch, received and opened pushes, the version check.
        AppPushHandler pushHandler = new AppPushHandler(this);
        PushController.getInstance().initialize(pushHandler, new VersionCheckDialogListener(null), pushHandler, this);
        addApplicationLifeCycleListener(PushController.getInstance());
    }

    public void onActivityCreated() {
    }

    public void onFragmentCreated() {
    }
}
