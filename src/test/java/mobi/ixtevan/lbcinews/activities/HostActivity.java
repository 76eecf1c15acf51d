/*
 * A bare activity with the app theme, which tests use as a host for showing fragments and dialogs.
 */
package mobi.ixtevan.lbcinews.activities;

import android.os.Bundle;

import mobi.ixtevan.lbcinews.R;

/** Test-only screen: a plain BaseActivity for hosting the app's fragments and dialogs. */
public class HostActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, because a theme applies only to views
        // inflated after it is set.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }
}
