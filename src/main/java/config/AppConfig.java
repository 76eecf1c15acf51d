/*
 * Reads the push app id from app resources on each call.
 */
package config;

import android.content.Context;

import app.push.StringIds;

/**
 * The push app id (AppGuid) from the push_app_id string.
 */
public class AppConfig {
    public static String getApiKey(Context context) {
        return context.getString(StringIds.push_app_id);
    }
}
