/*
 * Reads push settings: a flag from private shared preferences, and the app GUID, which is
 * AppConfig's API key.
 */
package pushprefs;

import android.content.Context;

import config.AppConfig;

/**
 * Push options kept in the "com.apps2you.fcm" preferences.
 */
public class PushPreferences {

    public static boolean shouldSkipTokenRefresh(Context context) {
        // Defaults to false when the flag was never stored.
        return context.getSharedPreferences("com.apps2you.fcm", Context.MODE_PRIVATE).getBoolean("SkipTokenRefresh", false);
    }

    /**
     * The app GUID a token refresh registers with.
     */
    public static String getAppGuid(Context context) {
        return AppConfig.getApiKey(context);
    }
}
