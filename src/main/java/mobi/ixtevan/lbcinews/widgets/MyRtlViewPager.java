/*
 * Adds nothing to ViewPager. It only provides the two-argument constructor that layout inflation
 * calls.
 */
package mobi.ixtevan.lbcinews.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the tab screens, inflated from their layouts.
 */
public class MyRtlViewPager extends ViewPager {

    public MyRtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
