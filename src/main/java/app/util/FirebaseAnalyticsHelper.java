/*
 * Sends Firebase Analytics events for user actions, screens and push notifications. Every call
 * first goes through the lazily created shared FirebaseAnalytics instance in getAnalytics. It sets
 * the "username" user property from LoginSession so each event carries the current user. Push
 * receipt is logged by logPushReceived, which pulls type, value, title and body from the push data
 * and hands them to logViewNotification. Notification clicks go through logNotificationClick. Both
 * build a notification ID from notificationTypeName plus the value.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lib.apps2you.push_notification.response.Data;

import mobi.ixtevan.lbcinews.ApplicationContext;

import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceIdProvider;

/*
 * Firebase event helper
 * */

public class FirebaseAnalyticsHelper {

    /**
     * Lazily set by getAnalytics and then reused for the life of the process.
     */
    static FirebaseAnalytics analytics;


    /**
     * Maps "1", "2" and "3" to readable names; any other code gives an empty string, and a null
     * code throws from the switch.
     */
    public static String notificationTypeName(String type) {
        String typeName = "";
        switch (type) {
            case "1":
                typeName = "News";
                break;
            case "2":
                typeName = "Web";
                break;
            case "3":
                typeName = "General";
                break;
        }
        return typeName;
    }

    public static void logUserEvent(Context context, String eventName, String eventValue) {
        getAnalytics().setUserProperty("username", LoginSession.getInstance().getUsername());

        Bundle params = new Bundle();
        // The event value is stored under a key equal to the event name itself, next to the user's
        // display name and the device ID.
        params.putString(eventName, eventValue);
        params.putString("userID", LoginSession.getInstance().getDisplayName());
        params.putString("deviceID", DeviceIdProvider.getDeviceId(ApplicationContext.getInstance()));

        getAnalytics().logEvent(eventName, params);
    }

    public static void logEvent(Context context, String eventName, Bundle params) {
        getAnalytics().setUserProperty("username", LoginSession.getInstance().getUsername());
        getAnalytics().logEvent(eventName, params);
    }

    public static void logPushReceived(Data pushData) {
        String type = "";
        String value = "";
        try {
            // The payload is parsed twice, once per key; if "Type" is found but "Value" is
            // missing, type keeps its parsed value and value stays empty.
            type = new JSONObject(pushData.getDataPayload()).getString("Type");
            value = new JSONObject(pushData.getDataPayload()).getString("Value");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

        String title = "";
        String body = "";
        try {
            title = pushData.getNotification().getTitle();
            // A missing notification leaves both title and body empty; a null title or body turns
            // into the text "null" when joined below.
            body = pushData.getNotification().getBody();
        } catch (Exception e) {
            e.printStackTrace();
        }

        logViewNotification(type, title + "-" + body, value, "" + pushData.getPushID());
    }

    public static void logNotificationClick(String notificationType, String notificationValue, String title, String pushID) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ApplicationContext.getInstance());
        getAnalytics().setUserProperty("username", LoginSession.getInstance().getUsername());
        analytics.setUserProperty("DeviceID", DeviceIdProvider.getDeviceId(ApplicationContext.getInstance()));
        Bundle params = new Bundle();
        params.putString("userID", LoginSession.getInstance().getDisplayName());
        // Builds IDs such as "News-42" from type "1" and value "42"; an unknown type gives "-42".
        params.putString("notificationID", "" + notificationTypeName(notificationType) + "-" + notificationValue);
        params.putString("pushID", "" + pushID);
        params.putString("deviceID", DeviceIdProvider.getDeviceId(ApplicationContext.getInstance()));
        params.putString("title", title);
        analytics.logEvent("ClickNotification", params);
    }


    /**
     * Synchronized so two threads cannot create the instance at the same time; needs
     * ApplicationContext.getInstance() to be ready.
     */
    public synchronized static FirebaseAnalytics getAnalytics() {
        if (analytics == null)
            analytics = FirebaseAnalytics.getInstance(ApplicationContext.getInstance());
        return analytics;
    }

    public static void setScreen(AppCompatActivity activity, String screenName) {
        getAnalytics().setUserProperty("username", LoginSession.getInstance().getUsername());
        // The screen name is passed as both the screen name and the screen class name.
        getAnalytics().setCurrentScreen(activity, screenName, screenName);
    }

    public static void setFragmentScreen(FragmentActivity activity, String screenName) {
        getAnalytics().setUserProperty("username", LoginSession.getInstance().getUsername());
        getAnalytics().setCurrentScreen(activity, screenName, screenName);
    }

    /**
     * Logs a "ViewNotification" event with the same parameters as logNotificationClick;
     * notificationName carries the "title-body" text built by logPushReceived.
     */
    private static void logViewNotification(String notificationType, String notificationName, String notificationValue, String pushID) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ApplicationContext.getInstance());
        getAnalytics().setUserProperty("username", LoginSession.getInstance().getUsername());
        analytics.setUserProperty("DeviceID", DeviceIdProvider.getDeviceId(ApplicationContext.getInstance()));
        Bundle params = new Bundle();
        params.putString("userID", LoginSession.getInstance().getDisplayName());
        params.putString("notificationID", notificationTypeName(notificationType) + "-" + notificationValue);
        params.putString("pushID", "" + pushID);
        params.putString("deviceID", DeviceIdProvider.getDeviceId(ApplicationContext.getInstance()));
        params.putString("title", notificationName);
        analytics.logEvent("ViewNotification", params);

    }
}
