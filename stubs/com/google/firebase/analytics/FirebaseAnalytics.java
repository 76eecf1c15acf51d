// Stand-in for Firebase Analytics (the real one sends to Google's servers): it records the names
// of the events it is given, for reading on this machine; user properties and screens go nowhere.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> eventNames = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        eventNames.add(name);
    }

    public void setUserProperty(String name, String value) {
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }

    /**
     * Firebase Analytics has no such method; it returns a copy, so callers cannot change the
     * recorded names.
     */
    public synchronized List<String> getEventNames() {
        return new ArrayList<>(eventNames);
    }
}
