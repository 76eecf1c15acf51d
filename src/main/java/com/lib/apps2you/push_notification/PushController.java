/*
 * Coordinates push notifications for an Android app as a singleton hooked into the application
 * lifecycle. When a launcher activity is created, it requests zones and schedules a delayed,
 * retried registration through TokenHelper and PushProxy. Each activity's intent is then checked
 * for push data, which is either relaunched through the FCM message handler or reported as
 * clicked, and then passed to the IntentListener. Incoming notifications go through
 * showNotification. It cancels stored entries that share the new collapse key, records the Data in
 * a JSON map kept in default SharedPreferences under NotificationList, notifies the PushHandler,
 * and later trims the shade to a maximum count. initialize must run first, because most other
 * methods read the pushSettings and context it stores.
 */
package com.lib.apps2you.push_notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.push.ActivityMode;
import app.push.IntentListener;
import app.push.PushHandler;
import app.push.RequestListener;
import app.push.StringIds;
import app.push.UrlBuilder;

import app.exception.ServiceException;
import token.TokenHelper;
import app.settings.SettingGroup;
import config.AppConfig;
import push.storage.RegistrationStore;

import com.apps2you.core.common_resources.BaseActivity;
import com.apps2you.core.common_resources.BaseApplication;
import com.apps2you.core.common_resources.application_life_cycle_listener.ApplicationLifeCycleListener;
import com.lib.apps2you.push_notification.api.APICalls;
import com.lib.apps2you.push_notification.api.PushProxy;
import com.lib.apps2you.push_notification.api.http_handler.RequestParams;
import com.lib.apps2you.push_notification.api.listener.CheckVersionListener;
import com.lib.apps2you.push_notification.api.listener.ResponseListener;
import com.lib.apps2you.push_notification.api.model.ApiResponse;
import com.lib.apps2you.push_notification.api.model.Zone;
import com.lib.apps2you.push_notification.response.Data;
import com.lib.apps2you.push_notification.response.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class PushController implements ApplicationLifeCycleListener {
    public static String NOTIFICATION_TYPE = "Notification";
    public static String TYPE_DEFAULT = "1";
    public static String TYPE_ALTERNATE = "2";
    /**
     * Intent extra keys; several are read by extractPushData, where EXTRA_RECEIVED_NOTIFICATION
     * carries a whole serialized Data and the others carry separate fields.
     */
    public static String EXTRA_RECEIVED_NOTIFICATION = "RECEIVED_NOTIFICATION";
    public static String EXTRA_CLOSE_ON_CLICK = "CloseOnClick";
    public static String EXTRA_DATA_PAYLOAD = "DataPayload";
    public static String EXTRA_PUSH_ID = "PushID";
    public static String EXTRA_IS_BROADCAST = "IsBroadcast";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_BODY = "body";
    public static String EXTRA_REF_ID = "RefId";
    public static String EXTRA_PUSH_VERSION = "PushVersion";
    public static String EXTRA_ENABLE_STATISTICS = "EnableStatistics";
    /**
     * Singleton created lazily by getInstance; its context and settings stay null until initialize
     * is called on it.
     */
    private static PushController instance;
    /**
     * Upper bound on registration attempts per cycle; the default 5 is replaced by a string
     * resource value in getInstance.
     */
    private static int registrationTrialCount = 5;
    /**
     * Delay before each registration attempt, used both for the first attempt and for every retry.
     */
    private static int trialIntervalMillis = 1000;
    private CheckVersionListener checkVersionListener;
    private IntentListener notificationListener;
    private PushHandler pushSettings;
    private Context context;
    private String language;
    /**
     * Untagged active notifications beyond this count are cancelled, oldest first, by
     * trimExcessNotifications.
     */
    private int maxNotifications = 19;
    /**
     * Attempts made in the current cycle; onResumeActivity resets it to zero, so every resume
     * allows registrationTrialCount more attempts.
     */
    private int retryCount = 0;
    private RequestListener customListener;
    private UrlBuilder urlBuilder;

    /**
     * On the first call it reads both retry limits from string resources; a missing or non-numeric
     * value falls back to 5 attempts and 1000 ms through parseIntOrDefault.
     */
    public static PushController getInstance() {
        if (instance == null) {
            instance = new PushController();
            BaseApplication app = BaseApplication.getInstance();
            registrationTrialCount = parseIntOrDefault(app.getString(StringIds.number_of_registration_trial), 5);
            trialIntervalMillis = parseIntOrDefault(app.getString(StringIds.trial_interval_in_milliseconds), 1000);
        }
        return instance;
    }

    /**
     * Deserializes the stored map, keyed by each notification's identification as a string; if
     * parsing fails or yields null, a new empty map is returned, so callers can mutate the result
     * without a null check.
     */
    private HashMap<String, Data> getNotificationMap() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        HashMap<String, Data> myMap = null;
        try {
            String json = prefs.getString("NotificationList", "");
            myMap = new Gson().fromJson(json, new TypeToken<HashMap<String, Data>>() {
            }.getType());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return myMap == null ? new HashMap<>() : myMap;
    }

    /**
     * Asks the API for the zones tied to this token and stores the list under "ZONES"; a failure
     * response is ignored and earlier stored zones stay as they were.
     */
    private void fetchZones(String pushID) {
        try {
            APICalls.getZones(getContext(), pushID, AppConfig.getApiKey(getContext()), new ResponseListener<ApiResponse<ArrayList<Zone>>>() {
                @Override
                public void Success(ApiResponse<ArrayList<Zone>> response) {
                    RegistrationStore.saveList(getContext(), response.getData(), "ZONES");
                }

                @Override
                public void failure(String generalErrorMessage) {

                }
            });
        } catch (Throwable e) {
            // sneakyThrow lets checked exceptions from the API call escape this undeclared method
            // unchanged.
            throw sneakyThrow(e);
        }
    }

    private static void logFcmToken(String pushID) {
        System.out.println("PUSH_NOTIFICATION >>>>>>>>>>App Guid >>>FCMToken ID >>>" + pushID);
    }

    /**
     * On a launcher activity with splash disabled, the intent built by the FCM message handler
     * replaces the current activity and no click statistics are sent here. In every other case, a
     * click is reported only when statistics are enabled. In both cases the listener then receives
     * the original intent.
     */
    private void handleIntent(BaseActivity activity, Intent intent) {
        Data data = extractPushData(intent);
        if (data != null) {
            if (activity.isLauncherActivity() && !pushSettings.isSplashEnabled()) {
                PushControllerFcm.PushMessageHandler handler = PushControllerFcm.PushMessageHandler.getInstance();
                Intent intent1 = handler.createIntent(data);
                BaseActivity.getCurrentActivity().startActivity(intent1);
                BaseActivity.getCurrentActivity().finish();
            } else if (data.getEnableStatistics())
                PushProxy.addStatusClickedPushNotification(BaseApplication.getInstance(), data.getPushID(), data.getIsBroadcast(), data.getRefId(), data.getPushVersion());
            this.notificationListener.handleIntent(intent);
        }
    }

    private void saveNotification(Data data) {
        HashMap<String, Data> myMap = getNotificationMap();
        // Keying by identification means a second notification with the same identification
        // overwrites the earlier record.
        myMap.put(String.valueOf(data.getIdentification()), data);
        saveNotificationMap(myMap);
    }

    /**
     * Cancels the system notification and drops its record, so the stored map stays in step with
     * the shade.
     */
    private void cancelNotification(NotificationManager notifManager, int identification) {
        notifManager.cancel(identification);
        removeNotification(identification);
    }

    private void clearNotificationMap() {
        HashMap<String, Data> myMap = new HashMap<>();
        saveNotificationMap(myMap);
    }

    private void removeNotification(int identification) {
        HashMap<String, Data> myMap = getNotificationMap();
        // Preferences are rewritten only when the key exists, which avoids a needless commit.
        if (myMap.containsKey(String.valueOf(identification))) {
            myMap.remove(String.valueOf(identification));
            saveNotificationMap(myMap);
        }
    }

    private void saveNotificationMap(HashMap<String, Data> myMap) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(myMap);
        prefsEditor.putString("NotificationList", json);
        // commit writes synchronously, so a getNotificationMap call that follows at once sees the
        // new JSON.
        prefsEditor.commit();
    }

    /**
     * Any failure, including a null string, returns def; for example, "abc" with def 5 gives 5.
     */
    private static int parseIntOrDefault(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception ex) {
            return def;
        }
    }

    private void cancelCollapsedNotifications(NotificationManager notifManager, Data data) {
        HashMap<String, Data> myMap = getNotificationMap();
        // Nothing is cancelled when the stored map is empty or when the new notification has no
        // collapse key.
        if (myMap != null && !myMap.isEmpty() && !TextUtils.isEmpty(data.getCollapseKey()))
            for (Iterator<HashMap.Entry<String, Data>> it = myMap.entrySet().iterator(); it.hasNext(); ) {
                HashMap.Entry<String, Data> entry = it.next();
                String key = entry.getKey();
                Data otherNotifData = entry.getValue();

                // The match ignores case, so the collapse keys "News" and "news" cancel each
                // other's notifications.
                if (data.getCollapseKey().equalsIgnoreCase(otherNotifData.getCollapseKey()))
                    synchronized (notifManager) {
                        cancelNotification(notifManager, otherNotifData.getIdentification());
                        // Wakes any threads waiting on the manager's monitor, which is held here,
                        // after the cancel.
                        notifManager.notifyAll();
                    }
                it.remove();
            }
    }

    private void trimExcessNotifications(NotificationManager notifManager) {
        ArrayList<StatusBarNotification> notificationList = new ArrayList<>();
        notificationList.clear();
        // From API 23 the system manager lists active notifications directly; older versions rely
        // on the list kept by PushNotificationListener.
        final int androidVer = android.os.Build.VERSION.SDK_INT;
        try {

            if (androidVer >= 23)
                for (final StatusBarNotification notification : notifManager.getActiveNotifications()) {
                    // Only untagged notifications are counted, so tagged ones are never trimmed.
                    if (notification.getTag() == null)
                        notificationList.add(notification);
                }
            else
                for (final StatusBarNotification notification : PushNotificationListener.activeNotifications) {
                    if (notification.getTag() == null)
                        notificationList.add(notification);
                }

        } catch (Exception e) {
            // If collection throws partway through, the notifications gathered so far are still
            // used for counting.
            e.printStackTrace();
        }

        int size = notificationList.size();
        if (size == 0)
            clearNotificationMap();

        if (size <= maxNotifications)
            return;
        if (size > 0) {
            // Oldest notifications first, so the oldest ones are cancelled
            Collections.sort(notificationList, new Comparator<StatusBarNotification>() {
                @Override
                public int compare(StatusBarNotification n1, StatusBarNotification n2) {
                    return Long.compare(n1.getPostTime(), n2.getPostTime());
                }
            });
            synchronized (notifManager) {
                // Cancels size minus max entries from the sorted front. For example, 22 untagged
                // notifications with a max of 19 cancel the three oldest.
                for (int i = 0; i < size - getMaxNotifications(); i++) {
                    cancelNotification(notifManager, notificationList.get(i).getId());
                }
                notifManager.notifyAll();
            }
        }
    }

    private void scheduleRegistration(final Context context, final String type) throws ServiceException {
        // A Handler without an explicit Looper binds to the calling thread's looper, so this must
        // be called from a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the budget is spent, the chain stops silently until a resume resets
                // retryCount.
                if (retryCount >= registrationTrialCount) return;
                retryCount++;
                // Worked limit: with 5 attempts and 1000 ms, a device that is never registered is
                // checked five times about a second apart, and the sixth run returns at once.
                TokenHelper.checkRegistered(it -> tryRegister(context, type, it));
            }

            private void tryRegister(Context context, String type, boolean b) {
                try {
                    if (b) {
                        String appId = AppConfig.getApiKey(getInstance().context);
                        // Without an API key, registration is abandoned and no retry is scheduled.
                        if (TextUtils.isEmpty(appId)) return;
                        RegistrationStore.getRegistration(context).getRegistrationGuid();
                        TokenHelper.fetchToken(it -> registerWithToken(appId, type, it));
                    } else
                        scheduleRegistration(getInstance().context, type);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            private void registerWithToken(String appId, String type, String it) {
                // Registers the fetched token with the type chosen by the caller, which is the
                // language or the default "1".
                PushProxy.register(getInstance().context, it, appId, type);
            }
        }, trialIntervalMillis);
    }

    private void requestZonesIfEnabled() {
        // Zones are fetched only when the push settings report enabled, and only after the token
        // is available.
        if (pushSettings.isEnabled())
            TokenHelper.fetchToken(it -> fetchZones(it));
    }

    public boolean isPushEnabled() {
        // Reports the registered state, not the enabled flag that requestZonesIfEnabled checks.
        return pushSettings.isRegistered();
    }

    public String getLanguage() {
        return language;
    }

    public int getMaxNotifications() {
        return maxNotifications;
    }

    public void fetchRegistrationSettings(Context context, String pushID, ResponseListener<ApiResponse<ArrayList<SettingGroup>>> responseListener) throws ServiceException {
        String appId = AppConfig.getApiKey(context);
        // The request uses the stored registration guid with the app's API key, and the result
        // goes to the caller's listener.
        APICalls.getRegistrationSettings(context, RegistrationStore.getRegistration(context).getRegistrationGuid(), appId, responseListener);
    }

    public String getRegistrationGuid() throws ServiceException {
        BaseApplication app = BaseApplication.getInstance();
        return RegistrationStore.getRegistration(app).getRegistrationGuid();
    }

    public UrlBuilder getUrlBuilder() {
        // Creates an anonymous UrlBuilder with only its default behaviour the first time it is
        // needed.
        if (urlBuilder == null)
            urlBuilder = new UrlBuilder() {
            };
        return urlBuilder;
    }

    protected ActivityMode getActivityMode() {
        return pushSettings.getActivityMode();
    }

    public PushController initialize(IntentListener notificationListener, CheckVersionListener checkVersionListener, PushHandler pushSettings, Context context) {
        this.checkVersionListener = checkVersionListener;
        this.notificationListener = notificationListener;
        this.pushSettings = pushSettings;
        this.context = context;
        // Returns the static singleton rather than this, which is null if getInstance has not run
        // yet.
        return instance;
    }

    /**
     * Each submit method forwards to the custom listener's callback of the same name
     * (submitRegisterPush to onRegisterPush, and so on).
     */
    public void submitGeneralParams(RequestParams params, RequestParams headerParams) {
        getCustomListener().onGeneralParams(params, headerParams);
    }

    public void submitCheckVersionControl(RequestParams params, RequestParams headerParams) {
        getCustomListener().onCheckVersionControl(params, headerParams);
    }    public void submitEnableOfflineAvailability(RequestParams params, RequestParams headerParams) {
        getCustomListener().onEnableOfflineAvailability(params, headerParams);
    }   public void submitGetLanguages(RequestParams params, RequestParams headerParams) {
        getCustomListener().onGetLanguages(params, headerParams);
    }

    public void submitGetOfflineAvailability(RequestParams params, RequestParams headerParams) {
        getCustomListener().onGetOfflineAvailability(params, headerParams);
    } public void submitGetRegistrationSettings(RequestParams params, RequestParams headerParams) {
        getCustomListener().onGetRegistrationSettings(params, headerParams);
    }

    public void submitRegisterPush(RequestParams params, RequestParams headerParams) {
        getCustomListener().onRegisterPush(params, headerParams);
    }   public void submitRegisterPushSync(RequestParams params, RequestParams headerParams) {
        getCustomListener().onRegisterPushSync(params, headerParams);
    }  public void submitSetOfflineAvailability(RequestParams params, RequestParams headerParams) {
        getCustomListener().onSetOfflineAvailability(params, headerParams);
    } public void submitSetPushStatus(RequestParams params, RequestParams headerParams) {
        getCustomListener().onSetPushStatus(params, headerParams);
    } public void submitSetPushStatusList(RequestParams params, RequestParams headerParams) {
        getCustomListener().onSetPushStatusList(params, headerParams);
    } public void submitSetPushStatusListSync(RequestParams params, RequestParams headerParams) {
        getCustomListener().onSetPushStatusListSync(params, headerParams);
    } public void submitSetRegistrationSetting(RequestParams params, RequestParams headerParams) {
        getCustomListener().onSetRegistrationSetting(params, headerParams);
    } public void submitSetUserInfo(RequestParams params, RequestParams headerParams) {
        getCustomListener().onSetUserInfo(params, headerParams);
    } public void submitUnRegisterPush(RequestParams params, RequestParams headerParams) {
        getCustomListener().onUnRegisterPush(params, headerParams);
    } public void submitZones(RequestParams params, RequestParams headerParams) {
        getCustomListener().onZones(params, headerParams);
    }

    public void logDebugInfo() {
        try {
            // Prints the app guid and subscriber id at once; the token is printed later, when
            // TokenHelper delivers it.
            System.out.println("PUSH_NOTIFICATION >>>>>>>>>>App Guid >>>" + getInstance().getAppGuid());
            System.out.println("PUSH_NOTIFICATION >>>>>>>>>>Subscriber ID >>>" + getInstance().getRegistrationGuid());
            TokenHelper.fetchToken(it -> logFcmToken(it));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void setCustomListener(RequestListener customListener) {
        // Passing null brings back a default listener, created lazily at the next
        // getCustomListener call.
        this.customListener = customListener;
    }

    public void showToast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
        Log.d("PushlogShowLog", s);
    }

    public void applyPushData(Intent intent, Data data) {
        // Forwards an opened notification to the PushHandler supplied in initialize.
        pushSettings.onNotificationOpened(intent, data);
    }

    @Override
    public void onApplicationCreated(BaseApplication app) {

    }

    @Override
    public void onAttachBaseContext(BaseApplication app) {

    }

    @Override
    public void onCreateActivity(final BaseActivity activity, Bundle savedInstanceState, Intent intent, String language) {
        try {
            this.language = language;
            if (activity != null && activity.isLauncherActivity()) {
                requestZonesIfEnabled();
                // The language is also the registration type; when it is null or blank, "1" is
                // used, matching TYPE_DEFAULT. For example, " " becomes "1".
                scheduleRegistration(activity, language == null || language.trim().equalsIgnoreCase("") ? "1" : language);
            }
            // Runs for every activity, not just the launcher, so any activity opened from a
            // notification reports it.
            handleIntent(activity, intent);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onPauseActivity(BaseActivity activity) {

    }

    @Override
    public void onPauseActivity(BaseActivity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onDestroyActivity(BaseActivity activity) {

    }

    @Override
    public void onSaveInstanceStateActivity(BaseActivity activity, Bundle savedInstanceState, PersistableBundle savedPersistableBundle) {

    }

    @Override
    public void onRestoreInstanceStateActivity(BaseActivity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(BaseActivity activity, Intent intent) {
        // Intents delivered to an already running activity get the same push handling as newly
        // created ones.
        handleIntent(activity, intent);
    }

    @Override
    public void onResumeActivity(BaseActivity activity) {
        // Restores the full registration retry budget on every resume.
        retryCount = 0;
        // In ALL_ACTIVITIES mode every resume checks the version; otherwise only the launcher
        // activity does.
        if (pushSettings.getActivityMode() == ActivityMode.ALL_ACTIVITIES || activity.isLauncherActivity())
            checkVersion(activity);
    }

    @Override
    public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {

    }

    public void checkVersion(BaseActivity activity) {
        try {
            // The PushHandler token is sent as the version value, and the result goes to the
            // listener stored by initialize.
            APICalls.checkVersionControl(getContext(), AppConfig.getApiKey(getContext()), pushSettings.getToken(), activity.getLanguage(), checkVersionListener);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }


    public void showNotification(Intent intent, Data data) {
        // Before initialize there are no settings, so incoming notifications are ignored.
        if (pushSettings == null)
            return;
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Collapse cancellation runs before the save, so the new notification is never matched
        // against its own record.
        cancelCollapsedNotifications(notifManager, data);
        saveNotification(data);
        pushSettings.onNotificationReceived(intent,data);
        // Trimming runs 200 ms later on the main looper, after onNotificationReceived has
        // returned.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                trimExcessNotifications((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            }
        }, 200);
    }

    /**
     * Unlike onCreateActivity, the current activity's language is used as the type with no blank
     * fallback, and a missing activity raises a plain Exception.
     */
    public void registerCurrentActivity() throws Exception {
        if (BaseActivity.getCurrentActivity() == null)
            throw new Exception("No Activity active");
        String type = BaseActivity.getCurrentActivity().getLanguage();
        scheduleRegistration(getContext(), type);
        requestZonesIfEnabled();
    }

    public RequestListener getCustomListener() {
        // A default anonymous listener ensures the submit methods always have a RequestListener to
        // call.
        if (customListener == null)
            customListener = new RequestListener() {
            };
        return customListener;
    }    public String getAppGuid() throws ServiceException {
        // The app guid is the API key from AppConfig, read through the application instance.
        BaseApplication app = BaseApplication.getInstance();
        return AppConfig.getApiKey(app);
    }

    public Context getContext() {
        return context;
    }


    public String getAppVersion() {
        // Returns an empty string before initialize; afterwards it returns the PushHandler token.
        if (pushSettings == null)
            return "";
        return pushSettings.getToken();
    }

    public String getCountryCode() {
        // Returns the PushHandler app id under this name.
        return pushSettings.getAppId();
    }

    /**
     * Three intent formats are tried in this order: a whole serialized Data, a "notification" JSON
     * extra with flat string fields, and a serializable DataPayload extra. Null is returned when
     * none of them is present.
     */
    public Data extractPushData(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_RECEIVED_NOTIFICATION))
            return (Data) intent.getSerializableExtra(EXTRA_RECEIVED_NOTIFICATION);
        else if (intent.getExtras() != null && intent.getExtras().containsKey("notification")) {
            Data data = new Data();


            String title = "";
            String body = "";
            try {
                // The title is assigned before the body is parsed, so a JSON with no body key
                // keeps its title and leaves the body empty.
                title = (String) new JSONObject(intent.getExtras().getString("notification")).get("title");
                body = (String) new JSONObject(intent.getExtras().getString("notification")).get("body");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the JSON cannot be parsed, both title and body stay empty.
            Notification notification = new Notification(title, body, "");
            // Boolean.valueOf yields true only for "true" ignoring case; a missing extra gives
            // false.
            boolean closeOnClick = Boolean.valueOf(intent.getStringExtra(EXTRA_CLOSE_ON_CLICK));
            String dataPayload = intent.getStringExtra(EXTRA_DATA_PAYLOAD);
            String pushID = intent.getExtras().getString("PushID");
            // Concatenating with "" turns a missing value into "null", which maps to 0; only a
            // value whose text is "1" maps to 1.
            Integer isBroadcast = (intent.getExtras().get("IsBroadcast") + "").equalsIgnoreCase("1") ? 1 : 0;
            boolean enableStatistics = false;
            try {
                // A missing extra throws on toString, which is caught here, leaving statistics
                // disabled.
                enableStatistics = Boolean.parseBoolean(intent.getExtras().get(EXTRA_ENABLE_STATISTICS).toString().toLowerCase());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            data.setNotification(notification);
            data.setCloseOnClick(closeOnClick);
            data.setDataPayload(dataPayload);
            data.setPushID(pushID);
            data.setIsBroadcast(isBroadcast);
            data.setEnableStatistics(enableStatistics);
            return data;
        } else if (intent.getExtras() != null && intent.getExtras().getSerializable(EXTRA_DATA_PAYLOAD) != null) {
            Data data = new Data();

            // This format has no title or body, so the returned Data carries no Notification
            // object.
            String dataPayload = (String) intent.getExtras().getSerializable(EXTRA_DATA_PAYLOAD);
            String pushID = (String) intent.getExtras().getSerializable(EXTRA_PUSH_ID);
            Integer isBroadcast = (intent.getExtras().getSerializable("IsBroadcast") + "").equalsIgnoreCase("1") ? 1 : 0;
            boolean enableStatistics = false;
            try {
                // A missing value fails on toLowerCase, which is caught here, so enableStatistics
                // stays false.
                enableStatistics = Boolean.parseBoolean(((String) intent.getExtras().getSerializable(EXTRA_ENABLE_STATISTICS)).toLowerCase());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            data.setDataPayload(dataPayload);
            data.setPushID(pushID);
            data.setIsBroadcast(isBroadcast);
            data.setEnableStatistics(enableStatistics);
            return data;
        }

        return null;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable propagates
        // unchanged; callers write throw sneakyThrow(e) only to satisfy the compiler.
        throw (T) thrown;
    }

}
