/*
 * Static helpers that read values from the device and the clock for push requests.
 */
package com.lib.apps2you.push_notification.api;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Small values the push requests carry.
 */
public class APICallsUtils {

    /**
     * {MCC, MNC} of the current mobile network, or null when there is none.
     */
    public static String[] getNetwork(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        // Fewer than five characters cannot hold a three-digit MCC plus an MNC of at least two
        // digits, so an empty operator string also gives null.
        if (operator == null || operator.length() < 5)
            return null;
        // The first three characters are the MCC and the rest is the MNC, so "12345" gives {"123",
        // "45"} and "123456" gives {"123", "456"}.
        return new String[]{operator.substring(0, 3), operator.substring(3)};
    }

    public static long getCurrentTimeInMilliSecs() {
        return System.currentTimeMillis();
    }
}
