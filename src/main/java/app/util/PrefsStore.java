/*
 * Wraps one SharedPreferences file named LBC_PREFS behind static typed getters and setters. The
 * file handle is static and is set only when openPrefs runs on an instance that has a context.
 * Until then, every getter returns its default and every put is silently dropped. After that, all
 * instances and static callers share the same handle, and writes use apply, so they return before
 * the data reaches disk.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import com.google.gson.Gson;

public class PrefsStore {

    /**
     * -1 marks that no mode was chosen; openPrefs replaces it with 0.
     */
    private static int defaultMode = -1;
    private static Gson gson;
    /**
     * Shared by every static method and null until openPrefs runs.
     */
    private static SharedPreferences sharedPrefs;
    private Context context;
    private int mode = defaultMode;

    public PrefsStore(Context ctx) {
        this.context = ctx;
        // Each construction replaces the shared Gson instance.
        gson = new Gson();
        mode = defaultMode;
    }

    public static boolean hasKey(String name) {
        if (sharedPrefs == null) {
            return false;
        }
        return sharedPrefs.contains(name);
    }

    public static boolean getBooleanDefault(String key) {
        return getBooleanOr(key, false);
    }

    public static boolean getBooleanOr(String key, boolean defaultVal) {
        if (sharedPrefs == null) {
            return defaultVal;
        }
        return sharedPrefs.getBoolean(key, defaultVal);
    }

    public static int getIntDefault(String key) {
        return getIntOr(key, 0);
    }

    public static int getIntOr(String key, int defaultVal) {
        if (sharedPrefs == null) {
            return defaultVal;
        }
        return sharedPrefs.getInt(key, defaultVal);
    }

    public static long getLongDefault(String key) {
        return getLongOr(key, 0L);
    }

    public static long getLongOr(String key, long defaultVal) {
        if (sharedPrefs == null) {
            return defaultVal;
        }
        return sharedPrefs.getLong(key, defaultVal);
    }

    public static String getStringDefault(String key) {
        return getStringOr(key, "");
    }

    public static String getStringOr(String key, String defaultVal) {
        if (sharedPrefs == null) {
            return defaultVal;
        }
        return sharedPrefs.getString(key, defaultVal);
    }

    public static Set<String> getStringSetDefault(String key) {
        // A fresh empty set is made per call, so a caller that changes the returned default does
        // not affect later calls.
        return getStringSetOr(key, new HashSet<>());
    }

    public static Set<String> getStringSetOr(String key, Set<String> defaultVal) {
        if (sharedPrefs == null) {
            return defaultVal;
        }
        return sharedPrefs.getStringSet(key, defaultVal);
    }

    public static void putBoolean(String key, boolean value) {
        if (sharedPrefs == null) {
            return;
        }
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        e.apply();
    }

    public static void putInt(String key, int value) {
        if (sharedPrefs == null) {
            return;
        }
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putInt(key, value);
        e.apply();
    }

    public static void putLong(String key, long value) {
        if (sharedPrefs == null) {
            return;
        }
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putLong(key, value);
        e.apply();
    }

    public static void putString(String key, String value) {
        if (sharedPrefs == null) {
            return;
        }
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putString(key, value);
        e.apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        if (sharedPrefs == null) {
            return;
        }
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putStringSet(key, value);
        e.apply();
    }

    public void openPrefs() {
        if (this.context == null) {
            return;
        }
        // Fall back to mode 0 when no valid mode was set
        if (this.mode == defaultMode || !(this.mode == 0 || this.mode == 1 || this.mode == 2)) {
            this.mode = 0;
        }
        // This reassigns the static handle, so the last instance to open wins. The mode is always
        // 0 at this point, because mode is only ever set to defaultMode or 0.
        sharedPrefs = this.context.getSharedPreferences("LBC_PREFS", this.mode);
    }
}
