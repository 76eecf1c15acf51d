/*
 * Builds a launch intent carrying a channel id and, on first creation, places a schedule pager for
 * that channel in the container.
 */
package mobi.ixtevan.lbcinews.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.fragments.SchedulePagerFragment;

import mobi.ixtevan.lbcinews.R;

/**
 * Hosts one channel's schedule: a day pager that opens on today's page.
 */
public class ScheduleActivity extends BaseActivity {
    /**
     * Extra key that createIntent writes and onCreate reads.
     */
    public static final String EXTRA_CHANNEL_ID = "channel_id";

    public static Intent createIntent(Context context, int channelId) {
        Intent intent = new Intent(context, ScheduleActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        // Skipped on recreation, where the fragment manager restores the pager itself; a missing
        // extra gives channel 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SchedulePagerFragment.newInstance(getIntent().getIntExtra(EXTRA_CHANNEL_ID, 0)))
                    .commit();
        }
    }
}
