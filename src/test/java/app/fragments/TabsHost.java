package app.fragments;

import android.os.Bundle;
import android.widget.FrameLayout;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.BaseActivity;

/** Test host of one TabsFragment (tab id in the "tab" extra), counting its loading calls. */
public class TabsHost extends BaseActivity implements TabsFragment.LoadingListener {
    int loadStarts;
    int loadEnds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, TabsFragment.newInstance(getIntent().getStringExtra("tab"))).commitNow();
    }

    @Override
    public void onLoadStart() {
        loadStarts++;
    }

    @Override
    public void onLoadEnd() {
        loadEnds++;
    }
}
