// Stand-in for the vendor "core" library's base activity (not served by any registry): an
// AppCompatActivity that remembers the current activity and hands each lifecycle call on to the
// listeners registered with BaseApplication.
package com.apps2you.core.common_resources;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.apps2you.core.common_resources.application_life_cycle_listener.ApplicationLifeCycleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    private static BaseActivity currentActivity;

    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public String getLanguage() {
        return null;
    }

    public boolean isLauncherActivity() {
        return false;
    }

    private List<ApplicationLifeCycleListener> listeners() {
        BaseApplication app = BaseApplication.getInstance();
        return app == null ? Collections.emptyList() : new ArrayList<>(app.getApplicationLifeCycleListeners());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        for (ApplicationLifeCycleListener l : listeners()) l.onCreateActivity(this, savedInstanceState, getIntent(), getLanguage());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (ApplicationLifeCycleListener l : listeners()) l.onNewIntent(this, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        for (ApplicationLifeCycleListener l : listeners()) l.onResumeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ApplicationLifeCycleListener l : listeners()) l.onPauseActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ApplicationLifeCycleListener l : listeners()) l.onPauseActivity(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ApplicationLifeCycleListener l : listeners()) l.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        for (ApplicationLifeCycleListener l : listeners()) l.onSaveInstanceStateActivity(this, outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        for (ApplicationLifeCycleListener l : listeners()) l.onRestoreInstanceStateActivity(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ApplicationLifeCycleListener l : listeners()) l.onDestroyActivity(this);
        if (currentActivity == this) currentActivity = null;
    }
}
