/*
 * Both methods ignore the context and return constants, so every build reports platform "1" and
 * always passes the platform check.
 */
package device;

import android.content.Context;

/**
 * The push server's platform of this build (1 = Android).
 */
public class PlatformUtils {

    public static String getPlatformId(Context context) {
        return "1";
    }

    public static boolean checkPlatform(Context context) {
        return true;
    }
}
