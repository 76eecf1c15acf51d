/*
 * Receives Firebase Cloud Messaging callbacks and turns each incoming message into a Data object.
 * One of three builders is chosen by the leading part of the PushVersion data field. The result
 * may be reported back through PushProxy, and is then handed to PushController, which shows it. On
 * token refresh, the stored registration is cleared and the new token is registered with the app
 * GUID. Static fields, kept for the life of the process, limit how many times the instance ID is
 * forcibly reset.
 */
package com.lib.apps2you.push_notification;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lib.apps2you.push_notification.api.PushProxy;
import com.lib.apps2you.push_notification.response.Data;
import com.lib.apps2you.push_notification.response.Notification;

import pushprefs.PushPreferences;
import push.storage.RegistrationStore;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushControllerFcm extends FirebaseMessagingService {

    /**
     * Holds no per-message state, so one lazily created instance serves every message received by
     * the service.
     */
    public static class PushMessageHandler {
        static private PushMessageHandler instance;

        private PushMessageHandler() {
        }

        private String extractCollapseKey(RemoteMessage remoteMessage) {
            return remoteMessage.getCollapseKey();
        }

        /**
         * String.hashCode folds the message ID into an int, so two different IDs can produce the
         * same identification value.
         */
        private int extractMessageIdHash(RemoteMessage remoteMessage) {
            return remoteMessage.getMessageId().hashCode();
        }

        public static PushMessageHandler getInstance() {
            if (instance == null)
                instance = new PushMessageHandler();

            return instance;
        }

        private void onUnhandled(RemoteMessage remoteMessage) {
            // does nothing
        }

        private void handleMessage(RemoteMessage remoteMessage, PushControllerFcm pushControllerFcm) {
            // Stays null if the PushVersion type matches none of the branches or any builder
            // throws, and the null check further down then drops the message.
            Data data = null;

            try {
                Log.d("PushNotification", "1");

                String type = "";

                // PushVersion is read from the data map; only the part before the first dot is
                // kept, so "2.1" gives type "2". If the field is missing or blank, type stays
                // empty and the default builder is used.
                if(remoteMessage.getData().get("PushVersion") != null && !remoteMessage.getData().get("PushVersion").trim().equalsIgnoreCase("")){
                    type = remoteMessage.getData().get("PushVersion").split("\\.")[0];
                }

                // Handle data payload of FCM messages.
                if (TextUtils.isEmpty(type))
                    data = buildDefaultData(remoteMessage);
                else if (type.trim().equalsIgnoreCase(PushController.TYPE_DEFAULT))
                    data = buildJsonPayloadData(remoteMessage);
                else if (type.trim().equalsIgnoreCase(PushController.TYPE_ALTERNATE))
                    data = buildBadgePayloadData(remoteMessage);


                // If data is still null here, the call throws, and the catch below leaves data
                // null.
                data.setCollapseKey(extractCollapseKey(remoteMessage));
                data.setIdentification(extractMessageIdHash(remoteMessage));

                Log.d("PushNotification", "2");
            } catch (Exception e) {
                e.printStackTrace();
                if (e.getMessage()!=null)
                    Log.d("PushNotification", e.getMessage());
            }

            if (data == null) {
                Log.d("PushNotification", "Data Null");
                return;
            }

            // Delivery is reported only when the message carries a push ID and its statistics flag
            // parsed as true.
            if (data.getPushID() != null) //Push Statistic
            {
                Log.d("PushNotification", "Push ID Null");
                if (data.getEnableStatistics())
                    PushProxy.addStatusReceivedPushNotificationSync(pushControllerFcm, data.getPushID(), data.getIsBroadcast(),data.getRefId(),data.getPushVersion() );
            }

            onUnhandled(remoteMessage);
            showNotification(data);
        }

        /**
         * Title and body come from the FCM notification block, not the data map. The image is
         * always empty and only the data payload is copied from the data map.
         */
        private Data buildDefaultData(RemoteMessage remoteMessage) throws JSONException {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            Data data = new Data().setNotification(new Notification(title, body, ""));
            if (remoteMessage.getData() != null) {
                data.setDataPayload(remoteMessage.getData().get(PushController.EXTRA_DATA_PAYLOAD));
            }
            return data;
        }

        /**
         * Title, body and image are read from a JSON string stored in the data map under
         * NOTIFICATION_TYPE. A missing title or body throws JSONException to handleMessage, while
         * a missing image only leaves img empty.
         */
        private Data buildJsonPayloadData(RemoteMessage remoteMessage) throws JSONException {
            String title = new JSONObject(remoteMessage.getData().get(PushController.NOTIFICATION_TYPE)).getString(PushController.EXTRA_TITLE);
            String body = new JSONObject(remoteMessage.getData().get(PushController.NOTIFICATION_TYPE)).getString(PushController.EXTRA_BODY);
            String img = "";
            try {
                img = new JSONObject(remoteMessage.getData().get(PushController.NOTIFICATION_TYPE)).getString("image");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String refId = "";
            String pushVersion = "";
            try {
                refId = remoteMessage.getData().get(PushController.EXTRA_REF_ID);
                pushVersion = remoteMessage.getData().get(PushController.EXTRA_PUSH_VERSION);

            } catch (Exception e) {

            }

            // Map.get returns null for absent keys, so both fields are normalised to empty strings
            // before they are stored in Data.
            if(refId == null)
                refId = "";

            if(pushVersion == null)
                pushVersion = "";
            // Defaults to false. A missing key makes toLowerCase throw, the empty catch swallows
            // it, and the default is kept.
            boolean isEnableStatistics = false;
            try {
                isEnableStatistics = Boolean.parseBoolean(remoteMessage.getData().get(PushController.EXTRA_ENABLE_STATISTICS).toLowerCase());
            } catch (Exception e) {
            }
            // Boolean.parseBoolean gives false for a missing close-on-click value.
            // Integer.parseInt of a missing or non-numeric broadcast value throws and aborts the
            // whole build.
            return new Data().setCloseOnClick(Boolean.parseBoolean(remoteMessage.getData().get(PushController.EXTRA_CLOSE_ON_CLICK)))
                    .setDataPayload(remoteMessage.getData().get(PushController.EXTRA_DATA_PAYLOAD))
                    .setPushID(remoteMessage.getData().get(PushController.EXTRA_PUSH_ID))
                    .setIsBroadcast(Integer.parseInt(remoteMessage.getData().get(PushController.EXTRA_IS_BROADCAST))).setPushVersion(pushVersion).setRefId(refId)
                    .setNotification(new Notification(title, body, img==null?"":img)).setEnableStatistics(isEnableStatistics);
        }

        /**
         * Same as the JSON builder, except that title and body come from the FCM notification
         * block and a badge count is added. The badge is read from a "notification" JSON string in
         * the data map and stays 0 if that string is absent, malformed or not numeric.
         */
        private Data buildBadgePayloadData(RemoteMessage remoteMessage) throws JSONException {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            boolean isEnableStatistics = false;
            int badgeNum = 0;
            try {
                badgeNum = Integer.parseInt(new JSONObject(remoteMessage.getData().get("notification")).getString("badge"));
            } catch (Exception e) {
            }
            String refId = "";
            String pushVersion = "";
            try {
                refId = remoteMessage.getData().get(PushController.EXTRA_REF_ID);
                pushVersion = remoteMessage.getData().get(PushController.EXTRA_PUSH_VERSION);

            } catch (Exception e) {

            }

            if(refId == null)
                refId = "";

            if(pushVersion == null)
                pushVersion = "";
            try {
                isEnableStatistics = Boolean.parseBoolean(remoteMessage.getData().get(PushController.EXTRA_ENABLE_STATISTICS).toLowerCase());
            } catch (Exception e) {

            }
            return new Data().setCloseOnClick(Boolean.parseBoolean(remoteMessage.getData().get(PushController.EXTRA_CLOSE_ON_CLICK)))
                    .setDataPayload(remoteMessage.getData().get(PushController.EXTRA_DATA_PAYLOAD))
                    .setPushID(remoteMessage.getData().get(PushController.EXTRA_PUSH_ID))
                    .setIsBroadcast(Integer.parseInt(remoteMessage.getData().get(PushController.EXTRA_IS_BROADCAST))).setPushVersion(pushVersion).setRefId(refId)
                    .setNotification(new Notification(title, body, "", badgeNum)).setEnableStatistics(isEnableStatistics);
        }

        /**
         * The whole Data object goes in as an extra first, then PushController adds its own fields
         * from the same data.
         */
        public Intent createIntent(Data data) {
            Intent intent = new Intent();
            intent.putExtra(PushController.EXTRA_RECEIVED_NOTIFICATION, data);
            PushController.getInstance().applyPushData(intent, data);
            return intent;
        }

        public void showNotification(Data data) {
            Intent intent = createIntent(data);
            PushController.getInstance().showNotification(intent, data);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The service itself is passed so the statistics call has a Context to work with.
        PushMessageHandler.getInstance().handleMessage(remoteMessage, PushControllerFcm.this);
    }

    /**
     * These three static fields are shared by every onNewToken call within the process.
     * refreshAttempts is never reset in this code, so across the whole process at most
     * maxRefreshAttempts forced resets happen.
     */
    private static String oldToken = "";
    private static int maxRefreshAttempts = 2;
    private static int refreshAttempts = 0;

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);

        // A stored preference can turn off re-registration completely, and then neither the
        // registration is cleared nor a token sent.
        if (PushPreferences.shouldSkipTokenRefresh(getApplicationContext()))
            return;

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (task.isSuccessful()) {
                            String token = task.getResult().getToken();

                            // The deleteInstanceId() and getInstanceId() calls run at most maxRefreshAttempts times. An
                            // IOException from them still counts as an attempt, and a null token
                            // never matches.
                            if (oldToken.equalsIgnoreCase(token) && refreshAttempts < maxRefreshAttempts) {
                                if (token != null)
                                    Log.d("ForceRefresh", "OLD Token" + token);
                                try {
                                    FirebaseInstanceId.getInstance().deleteInstanceId();
                                    FirebaseInstanceId.getInstance().getInstanceId();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                refreshAttempts++;
                            }
                            if (token != null) {
                                Log.d("ForceRefresh", "New Token" + token);
                            }

                            // The old registration is cleared before the new token is sent, so the
                            // stored state never keeps a stale token next to the new one. This
                            // runs even after a forced reset, using the token from this
                            // completion.
                            RegistrationStore.clearRegistration(PushController.getInstance().getContext());
                            String appGuid = PushPreferences.getAppGuid(PushController.getInstance().getContext());
                            PushProxy.registerPushSync(PushController.getInstance().getContext(), token, appGuid);
                        }
                    }
                });
    }
}
