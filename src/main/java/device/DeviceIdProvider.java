package device;

import android.content.Context;
import android.provider.Settings;

/**
 * The id the servers know this device by: its Android id.
 */
public class DeviceIdProvider {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
