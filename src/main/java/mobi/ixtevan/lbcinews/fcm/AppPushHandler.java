/*
 * Connects the app to the push library through the PushHandler and IntentListener callbacks. The
 * library asks it for the values it reports: the device's region from getAppId, the app's version
 * name from getToken, and whether a registration GUID is stored. When a push arrives,
 * onNotificationReceived posts a notification whose tap fires the library's intent.
 * onNotificationOpened then points that intent at the launcher activity and copies into its extras
 * the payload's Type and Value, the push id, the title and the body.
 */
package mobi.ixtevan.lbcinews.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lib.apps2you.push_notification.PushController;
import com.lib.apps2you.push_notification.response.Data;

import org.json.JSONObject;

import java.util.Locale;

import app.exception.ServiceException;
import app.push.ActivityMode;
import app.push.IntentListener;
import app.push.PushHandler;
import app.util.FirebaseAnalyticsHelper;
import push.storage.RegistrationStore;

/**
 * The app's side of the push library: what it sends (country code, app version), how a received
 * push is shown, and where a tapped push leads (the launcher screen, with the extras MainActivity
 * reads: Type, Value, PUSHID, title, body).
 */
public class AppPushHandler implements PushHandler, IntentListener {
    /**
     * Every push is posted on this one channel. On API 26 and above it is created before each
     * notify.
     */
    private static final String CHANNEL_ID = "push";
    private final Context context;

    public AppPushHandler(Context context) {
        this.context = context;
    }

    /**
     * Sent as CountryCode.
     */
    @Override
    public String getAppId() {
        // The region code of the default locale, or an empty string when the locale sets none.
        return Locale.getDefault().getCountry();
    }

    @Override
    public ActivityMode getActivityMode() {
        return ActivityMode.SPLASH_ONLY;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Sent as the app version (Version, appversion, version check).
     */
    @Override
    public String getToken() {
        try {
            // Gives an empty string if the package can't be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public boolean isRegistered() {
        try {
            // Registered means a stored registration GUID that is not empty. A ServiceException
            // while reading it counts as not registered.
            return !RegistrationStore.getRegistration(context).getRegistrationGuid().isEmpty();
        } catch (ServiceException e) {
            return false;
        }
    }

    @Override
    public void onNotificationReceived(Intent intent, Data data) {
        FirebaseAnalyticsHelper.logPushReceived(data);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel that already exists is allowed, so
        // this call can run on every push.
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(mobi.ixtevan.lbcinews.R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        // The push's identification is both the request code and the notification id. Each id
        // therefore gets its own notification and pending intent, and a repeated id replaces the
        // earlier one. FLAG_UPDATE_CURRENT refreshes the extras of that replaced intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, data.getIdentification(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(data.getIdentification(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(data.getNotification().getTitle())
                .setContentText(data.getNotification().getBody())
                .setAutoCancel(data.getCloseOnClick())
                .setContentIntent(contentIntent)
                .build());
    }

    @Override
    public void onNotificationOpened(Intent intent, Data data) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Only the component comes from the launch intent, so the extras the library already put
        // on its intent are kept.
        intent.setComponent(launch.getComponent());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A payload that is not valid JSON is only logged. The intent then lacks Type and Value
        // but still gets the push id, title and body below. optString gives an empty string for a
        // missing key.
        try {
            JSONObject payload = new JSONObject(data.getDataPayload());
            intent.putExtra("Type", payload.optString("Type"));
            intent.putExtra("Value", payload.optString("Value"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("PUSHID", data.getPushID());
        intent.putExtra(PushController.EXTRA_TITLE, data.getNotification().getTitle());
        intent.putExtra(PushController.EXTRA_BODY, data.getNotification().getBody());
    }

    /**
     * The launcher opens a tapped push: the library reports the click and then hands the intent
     * here, while MainActivity routes it from the extras itself.
     */
    @Override
    public boolean isSplashEnabled() {
        return true;
    }

    /**
     * MainActivity reads the push extras in onCreate / onNewIntent; nothing more to do here.
     */
    @Override
    public void handleIntent(Intent intent) {
    }
}
