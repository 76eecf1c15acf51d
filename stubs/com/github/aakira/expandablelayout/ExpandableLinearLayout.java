// Stand-in for com.github.aakira:expandable-layout (not served by Maven Central): a vertical
// LinearLayout that starts collapsed (hidden) and shows or hides itself on toggle(), without the
// library's animation.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
    private boolean expanded;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The ael_expanded attribute in attrs is ignored, so the layout always starts collapsed,
        // while the library can start expanded from XML.
        setVisibility(GONE);
    }

    public void toggle() {
        expanded = !expanded;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }
}
