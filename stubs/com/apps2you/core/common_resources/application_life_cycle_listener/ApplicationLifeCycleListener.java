// Stand-in for the vendor "core" library's lifecycle listener (not served by any registry):
// the calls BaseApplication and BaseActivity hand on to registered listeners, such as the push library.
package com.apps2you.core.common_resources.application_life_cycle_listener;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.apps2you.core.common_resources.BaseActivity;
import com.apps2you.core.common_resources.BaseApplication;

public interface ApplicationLifeCycleListener {
    void onApplicationCreated(BaseApplication app);

    void onAttachBaseContext(BaseApplication app);

    void onCreateActivity(BaseActivity activity, Bundle savedInstanceState, Intent intent, String language);

    void onPauseActivity(BaseActivity activity);

    void onPauseActivity(BaseActivity activity, int requestCode, String[] permissions, int[] grantResults);

    void onDestroyActivity(BaseActivity activity);

    void onSaveInstanceStateActivity(BaseActivity activity, Bundle savedInstanceState, PersistableBundle savedPersistableBundle);

    void onRestoreInstanceStateActivity(BaseActivity activity, Bundle savedInstanceState);

    void onNewIntent(BaseActivity activity, Intent intent);

    void onResumeActivity(BaseActivity activity);

    void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);
}
