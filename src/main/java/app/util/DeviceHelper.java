/*
 * Builds a readable device name from the build's maker and model strings.
 */
package app.util;

import android.content.Context;
import android.os.Build;

public class DeviceHelper {

    /**
     * The device's maker and model, e.g. "Maker Phone 7"; the model alone when it already starts
     * with the maker's name.
     */
    public static String getDeviceName(Context context) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Compared without regard to case, so maker "acme" and model "ACME X1" give "ACME X1"
        // rather than "acme ACME X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
