/*
 * Static helpers for the app's screens. They cover Arabic-aware alignment, device and app
 * identity, colour lookup across API levels, picking a label by whether a date is today, country
 * detection, restarting the app and building alert dialogs. isLebanon ties the location and SIM
 * helpers together. It prefers the last geocoded address from GeoService and falls back to
 * getSimCountryCode. Most helpers catch their own exceptions and return null or a default instead
 * of throwing.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import geo.GeoResult;
import geo.GeoService;
import session.SessionClearer;

public class AppUtils {

    /**
     * Returns 5 when the text contains any character matched by containsArabic, otherwise 3.
     */
    public static int textAlignment(String text) {
        if (containsArabic(text))
            return 5;
        else
            return 3;
    }

    public static boolean containsArabic(String text) {
        // Matches one character in U+0600–U+06FF or U+0750–U+077F; find() stops at the first hit,
        // so a single such character anywhere gives true and an empty string gives false.
        Pattern p = Pattern.compile("[\\u0600-\\u06FF\\u0750-\\u077F]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);
        boolean b = m.find();
        return b;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getColorCompat(Context context, int colorId) {
        int color;
        // Uses ContextCompat on API 23 and above, and the older Resources.getColor call on earlier
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = ContextCompat.getColor(context, colorId);
        } else {
            color = context.getResources().getColor(colorId);
        }
        return color;
    }

    /**
     * Returns today when lastUpdate, given as dd/MM/yyyy, falls on the current calendar day, older
     * when it is any other day, and null when the date cannot be formatted.
     */
    public static String selectByDay(Context context, String lastUpdate, String today, String older) {
        String selectedText = null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date lastUpdateDate = null;
        try {
            // A null, empty or unparseable lastUpdate leaves lastUpdateDate null, and a
            // ParseException is only printed.
            if (lastUpdate != null && lastUpdate.length() > 0)
                lastUpdateDate = simpleDateFormat.parse(lastUpdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // Both dates become yyyyMMdd integers, so the difference is zero only for the same
            // day; the time of day is ignored.
            int modDay = Integer.parseInt(DateFormat.format("yyyyMMdd", lastUpdateDate).toString());
            int day = Integer.parseInt(DateFormat.format("yyyyMMdd", calendar).toString());
            if ((day - modDay) == 0) {
                selectedText = today;
            } else {
                selectedText = older;
            }
        } catch (Exception e) {
            // Any exception in formatting or parsing makes the method return null instead of
            // either label.
            selectedText = null;
            e.printStackTrace();
        }

        return selectedText;
    }

    public static String getSimCountryCode(Context context) {
        try {
            // Try to get country code from TelephonyManager service
            TelephonyManager tPhone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Query first getSimCountryIso()
            String countryCodeValue = tPhone.getSimCountryIso();
            // Only a two-letter ISO code is accepted; it is lowercased with Locale.US so case
            // rules of the device locale cannot change it.
            if (countryCodeValue != null && countryCodeValue.length() == 2)
                return countryCodeValue.toLowerCase(Locale.US);
            // On CDMA phones the network country is not consulted, so a missing SIM country gives
            // null.
            if (tPhone.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                return null; // Device is CDMA, do not query getNetworkCountryIso();
            }
            countryCodeValue = tPhone.getNetworkCountryIso();
            if (countryCodeValue != null && countryCodeValue.length() == 2) // network country
                return countryCodeValue.toLowerCase(Locale.US);
            else
                return null;

        } catch (Exception e) {
            // Any failure, including a missing telephony service, is reported as an unknown
            // country (null).
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // If the package lookup fails, a fixed version string is returned instead of null.
        if (pInfo != null)
            return pInfo.versionName;
        else
            return "2.1.7";
    }

    /**
     * Returns true when the country code is "lb" in any case, and also when no code is known at
     * all, so an empty or null code counts as a match.
     */
    public static boolean isLebanon(Context context) {
        String countryCode = null;
        GeoResult result = GeoService.getInstance().getLastResult();
        // A geocoded address takes priority even if its country code is null; the SIM is only
        // asked when there is no result or no address.
        if (result != null && result.getAddress() != null) {
            Address address = result.getAddress();
            countryCode = address.getCountryCode();
        } else {
            countryCode = getSimCountryCode(context);
        }
        if (TextUtils.isEmpty(countryCode) || (countryCode != null && countryCode.equalsIgnoreCase("lb")))
            return true;
        return false;

    }

    public static void restartApp(Context context) {
        // The session is cleared before the launch intent is started, so the new task begins
        // without the old session state.
        SessionClearer.clear();
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK together with
        // NEW_TASK clears the existing task, so the app restarts from its launcher activity.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mStartActivity);
    }

    /**
     * Each button is added only when its text is non-empty; a null listener still adds the button,
     * which then just dismisses the dialog.
     */
    public static void showDialog(Context mContext, boolean isCancelable, String title, String text, String positiveText, DialogInterface.OnClickListener positiveClickListener, String negativeText, DialogInterface.OnClickListener negativeClickListener, String neutralText, DialogInterface.OnClickListener neutralClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setCancelable(isCancelable);
        if (!TextUtils.isEmpty(positiveText)) {
            if (positiveClickListener != null)
                builder.setPositiveButton(positiveText, positiveClickListener);
            else
                builder.setPositiveButton(positiveText, null);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            if (negativeClickListener != null)
                builder.setNegativeButton(negativeText, negativeClickListener);
            else
                builder.setNegativeButton(negativeText, null);
        }
        if (!TextUtils.isEmpty(neutralText)) {
            if (neutralClickListener != null)
                builder.setNeutralButton(neutralText, neutralClickListener);
            else
                builder.setNeutralButton(neutralText, null);
        }
        builder.create();
        // show() builds the dialog and displays it; mContext must be able to host a window.
        builder.show();
    }
}
