/*
 * Returns an id that stays the same for a given preferences file. It is made at random on first
 * use and then read back on every later call.
 */
package device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made on first use and kept in the given preferences file.
 */
public class DeviceIdProvider {

    public static String getDeviceId(Context context, String prefsName) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String id = prefs.getString("DeviceUdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes to disk before returning, so the id is stored by the time the caller
            // gets it.
            prefs.edit().putString("DeviceUdid", id).commit();
        }
        return id;
    }

    /**
     * The same id the push requests send.
     */
    public static String getDeviceId(Context context) {
        // Always uses this preferences file, so the id here matches the one push requests send;
        // another file name would yield a different id.
        return getDeviceId(context, "com.apps2you.fcm");
    }
}
