/*
 * Sends error text to two places: logError writes it to Logcat under a shared tag when enabled is
 * set, and reportToFirestore adds it with device details as a new document in the errors2
 * collection.
 */
package app.util;

import android.os.Build;
import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ErrorLogger {
    public static boolean enabled = true;
    public static String tag = "<<<<<<<<<<<<<<<<<<<<";

    public static void logError(String error) {
        if (error != null) {
            if (enabled) {
                Log.e(tag, error);
            }
        }
    }

    public static void reportToFirestore(String error) {
        Map<String, Object> itemStatistics = new HashMap<>();
        itemStatistics.put("error", error);
        itemStatistics.put("model", Build.MODEL);
        itemStatistics.put("version", "" + Build.VERSION.SDK_INT);
        // KK is the 0 to 11 hour, so 12:05:09 in the afternoon prints as "00:05:09 PM"; the
        // default locale decides the AM/PM text.
        itemStatistics.put("currentDateAndTime", new SimpleDateFormat("KK:mm:ss a, dd/MM/yyyy", Locale.getDefault()).format(new Date()));
        FirebaseFirestore.getInstance().collection("errors2").add(itemStatistics);
    }

}
