package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {
    public static int dpToPx(int dp) {
        Resources r = Resources.getSystem();
        // Scales by the logical density: at 320 dpi (density 2), 16 dp gives 32 px.
        float px = dp * r.getDisplayMetrics().density;
        return Math.round(px);
    }

    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
}
