package mobi.ixtevan.lbcinews;

import com.apps2you.core.common_resources.BaseApplication;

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
    }

    public void onActivityCreated() {
    }

    public void onFragmentCreated() {
    }
}
