/*
 * Base for the app's activities, which wraps each activity's context through LocaleContextWrapper
 * before it is attached so resources follow the saved language. It also offers small helpers over
 * the support action bar and the fragment back stack, and passes fragment title resources on to
 * the activity title. Each lifecycle override calls super first and then logs the class name and
 * stage at error level, and onCreate also notifies the ApplicationContext singleton.
 */
package mobi.ixtevan.lbcinews.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.fragments.BaseFragment;
import app.util.AppPrefs;

import mobi.ixtevan.lbcinews.ApplicationContext;

import locale.LocaleContextWrapper;

public class BaseActivity extends com.apps2you.core.common_resources.BaseActivity implements BaseFragment.TitleListener {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public String getLanguage() {
        // Maps the stored language to a code: exactly "en" gives "1", and any other value, such as
        // "ar", gives "2".
        return AppPrefs.getLanguage().equals("en") ? "1" : "2";
    }

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    public void popFragmentBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean isLauncherActivity() {
        // Neither subclass in this document overrides this, so both report false.
        return false;
    }

    public int getBackStackCount() {
        // DetailsActivity's back handling compares this count with 1 to decide between popping and
        // finishing.
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    @Override
    public void onTitleResource(int resource) {
        setTitle(resource);
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("CurrentActivity",this.getLocalClassName() + ">>> onCreate");
        // This runs after super.onCreate on every creation, including when the system recreates
        // the activity.
        ApplicationContext.getInstance().onActivityCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("CurrentActivity",this.getLocalClassName() + ">>> onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("CurrentActivity",this.getLocalClassName() + ">>> onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("CurrentActivity",this.getLocalClassName() + ">>> onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("CurrentActivity",this.getLocalClassName() + ">>> onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("CurrentActivity",this.getLocalClassName() + ">>> onStop");
    }
}
