/*
 * Lays out a SmartTabLayout's tab views side by side in one horizontal row.
 */
package mobi.ixtevan.lbcinews.smarttab;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row inside a SmartTabLayout that holds one TextView per page.
 */
public class TabStrip extends LinearLayout {

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
