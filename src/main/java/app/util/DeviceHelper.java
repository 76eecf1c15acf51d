package app.util;

import android.content.Context;
import android.os.Build;

/**
 * The device's name, shown for a user who is not signed in.
 */
public class DeviceHelper {

    public static String getDeviceName(Context context) {
        if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
            return Build.MODEL;
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
