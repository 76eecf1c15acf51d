/*
 * Adds nothing to LinearLayout beyond the two-argument constructor that layout inflation calls.
 * Its orientation and children come from the layout.
 */
package mobi.ixtevan.lbcinews.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One item of the main screen's bottom bar: an icon over a label, given as children in the layout.
 * The selected state reaches the children, whose colours follow it.
 */
public class RBottomBarTabView extends LinearLayout {

    public RBottomBarTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
