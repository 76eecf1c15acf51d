// Stand-in for the vendor "core" library's Application (not served by any registry): keeps the
// instance and the registered lifecycle listeners, and tells them when the application starts.
package com.apps2you.core.common_resources;

import android.app.Application;
import android.content.Context;

import com.apps2you.core.common_resources.application_life_cycle_listener.ApplicationLifeCycleListener;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    private final List<ApplicationLifeCycleListener> listeners = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    public void addApplicationLifeCycleListener(ApplicationLifeCycleListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public List<ApplicationLifeCycleListener> getApplicationLifeCycleListeners() {
        return listeners;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        for (ApplicationLifeCycleListener l : new ArrayList<>(listeners)) l.onAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        for (ApplicationLifeCycleListener l : new ArrayList<>(listeners)) l.onApplicationCreated(this);
    }
}
