package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {
    public static int dpToPx(int dp) {
        Resources r = Resources.getSystem();
        // Scales by physical horizontal dpi over 160: at 320 xdpi, 16 dp gives 32 px.
        float px = dp * (r.getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
}
