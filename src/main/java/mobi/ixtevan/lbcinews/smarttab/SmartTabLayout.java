/*
 * Draws one tab per page of a ViewPager's adapter in a horizontally scrolling row and keeps the
 * selection in step with the pager in both directions. Tapping a tab sets the pager's current
 * item. Each page change marks the matching tab as selected and scrolls it toward the middle.
 */
package mobi.ixtevan.lbcinews.smarttab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import mobi.ixtevan.lbcinews.R;

/**
 * A scrollable row of page titles over a ViewPager: its only child is a TabStrip holding one
 * TextView per page. A tap on a title shows that page; the shown page's title is selected and
 * scrolled into view.
 */
public class SmartTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private ViewPager viewPager;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the full width when the tabs together are narrower
        // than the view.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removes tabs left by an earlier pager. The tab count is fixed at the adapter's count at
        // the time of this call, since nothing here listens for later adapter changes.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 16dp of side padding converted to pixels for the screen's density, for example 32px at
        // density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.tab_text));
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, new TabStrip.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Listeners added by earlier setViewPager calls stay attached to their pagers.
                // This check keeps a pager that is no longer the current one from moving the
                // selection.
                if (SmartTabLayout.this.viewPager == viewPager) {
                    selectTab(position);
                }
            }
        });
        // Marks the starting page, because no page-change event fires for it.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        // Skips scrolling when the position has no tab, for example when the adapter is empty.
        if (position < tabStrip.getChildCount()) {
            View tab = tabStrip.getChildAt(position);
            // Posted so that layout has run and the tab's left edge and width are known. The
            // target centres the tab: a tab at x 400 with width 100 in a 300-wide view gives 400 -
            // (300 - 100) / 2 = 300. smoothScrollTo clamps targets outside the scroll range.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }
}
