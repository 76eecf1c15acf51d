package com.lib.apps2you.push_notification.api;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lib.apps2you.push_notification.PushController;
import com.lib.apps2you.push_notification.api.listener.CheckVersionListener;
import com.lib.apps2you.push_notification.api.listener.ResponseListener;
import com.lib.apps2you.push_notification.api.model.ApiResponse;
import com.lib.apps2you.push_notification.api.model.KeyValuePair;
import com.lib.apps2you.push_notification.api.model.Language;
import com.lib.apps2you.push_notification.api.model.PushMessage;
import com.lib.apps2you.push_notification.api.model.Registration;

import config.AppConfig;
import app.exception.ServiceException;
import push.storage.PushMessageStore;
import push.storage.RegistrationStore;
import token.TokenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Push Notification proxy class: registration, unregistration and push status reporting.
 */
public class PushProxy {

	public static final String PUSH_NOTIFICATION = "PUSH_NOTIFICATION";
	/**
	 * True from the start of the four-argument register call until its server call reports success
	 * or failure. The listener overload never changes it.
	 */
	private static boolean isRegistrationInProgress;


    /**
     * Add a clicked status for the push message to the local {@link push.storage.PushMessageStore}
     * and send the stored statuses to the web service.
     */
    public static void addStatusClickedPushNotification(@NonNull Context mContext, String messageId,
                                                        int isBroadcast, String refId, String pushVersion) {
        try {
            if (messageId != null) {
                Log.d(PUSH_NOTIFICATION, "AddStatusClicked>>>" + messageId);
            }

            String registrationUUID = RegistrationStore.getRegistration(mContext).getRegistrationGuid();
            // The status is stored first so that the send below includes it with any earlier
            // unsent statuses. Status 4 is used for clicks and 3 for receipts.
            PushMessageStore.addMessage(mContext, new PushMessage(messageId, 4, isBroadcast,
                    APICallsUtils.getCurrentTimeInMilliSecs(), refId, pushVersion,
                    registrationUUID));
            // This sends the whole stored list, not just this click. If the send fails, the store
            // keeps everything.
            checkSendPushStatusList(mContext);
        } catch (Exception e) {
            // Checked exceptions are rethrown unchanged, though this method declares none, so
            // callers can receive them undeclared.
            throw sneakyThrow(e);
        }
    }

    /**
     * Add a received status for the push message to the local {@link push.storage.PushMessageStore},
     * then send all stored statuses synchronously. On failure the statuses are stored again.
     */
    public synchronized static void addStatusReceivedPushNotificationSync(@NonNull Context mContext,
                                                                          String messageId, int isBroadcast,
                                                                          String refId, String pushVersion) {
        try {
            if (messageId != null) {
                Log.d(PUSH_NOTIFICATION, "AddStatusViewed>>>" + messageId);
            }
            String registrationUUID = RegistrationStore.getRegistration(mContext).getRegistrationGuid();
            PushMessageStore.addMessage(mContext, new PushMessage(messageId, 3, isBroadcast,
                    APICallsUtils.getCurrentTimeInMilliSecs(), refId, pushVersion,
                    registrationUUID));
            // The method is synchronized on the class, so two calls here cannot both read the same
            // stored list before either clears it.
            ArrayList<PushMessage> pushMessages = PushMessageStore.getMessages(mContext);
            // The store is cleared before sending, so statuses added during the call stay stored.
            // The failure callback below puts this batch back.
            PushMessageStore.clearMessages(mContext);
            if (pushMessages.size() != 0) {
                // When nothing is stored, no call is made.
                APICalls.setPushStatusListSync(mContext, AppConfig.getApiKey(mContext), pushMessages, new ResponseListener<String>() {
                    public void Success(String response) {
                    }

                    // Success has nothing to do because the batch was already cleared. Failure
                    // re-adds the messages in their original order, after any added meanwhile.
                    public void failure(String error) {
                        for (PushMessage pushMessage : pushMessages) {
                            PushMessageStore.addMessage(mContext, pushMessage);
                        }
                    }
                });
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the locally stored push statuses to the web service, if there are any.
     *
     * @throws app.exception.ServiceException If an unrecoverable error occurs while sending push status.
     */
    public static void checkSendPushStatusList(@NonNull Context mContext) throws ServiceException {
        ArrayList<PushMessage> pushMessages = PushMessageStore.getMessages(mContext);
        // An empty store skips the network call entirely.
        if (pushMessages.size() != 0) {
            sendPushStatusList(mContext, pushMessages);
        }
    }

    /**
     * Check the received version against the current one
     *
     * @param version  version Code
     * @param language language version control
     * @param listener HTTP response listener.
     * @throws app.exception.ServiceException If an unrecoverable error occurs.
     */
    public static void checkVersionControl(@NonNull final Context mContext, String version, String language, CheckVersionListener listener) throws ServiceException {
        APICalls.checkVersionControl(mContext, AppConfig.getApiKey(mContext), version, language, listener);
    }

    /**
     * Get platform query languages
     *
     * @param listener HTTP response listener.
     * @throws app.exception.ServiceException If an unrecoverable error occurs.
     */
    public static void getLanguages(@NonNull Context mContext, ResponseListener<ApiResponse<ArrayList<Language>>> listener) throws ServiceException {
        APICalls.getLanguages(mContext, AppConfig.getApiKey(mContext), listener);
    }

    /**
     * Checks whether the device is registered and, if so, reads the stored registration.
     */
    public static void isRegistered(@NonNull final Context mContext, String lang) {
        // Nothing is done when the check reports not registered. Exceptions from reading the
        // stored registration are rethrown inside the callback.
        TokenHelper.checkRegistered((isRegistered) -> {
            if (isRegistered) {
                try {
                    String apiKey = AppConfig.getApiKey(mContext);
                    Registration registration = RegistrationStore.getRegistration(mContext);
                    String UUID = registration.getRegistrationGuid();
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            }
        });
    }

    /**
     * Checks whether the device is registered and, if so, reports "Already Registered"
     * through the listener's failure callback.
     */
    public static void isRegistered(@NonNull final Context mContext, String lang,
                                    ResponseListener<String> listener) {
        // The listener hears only the already-registered case. If the device is not registered, it
        // is never called.
        TokenHelper.checkRegistered((isRegistered) -> {
            if (isRegistered) {
                try {
                    String apiKey = AppConfig.getApiKey(mContext);
                    Registration registration = RegistrationStore.getRegistration(mContext);
                    String UUID = registration.getRegistrationGuid();
                    // The listener may be null.
                    if (listener != null)
                        listener.failure("Already Registered");
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            }
        });
    }

    /**
     * When the device is registered but no registration GUID is stored,
     * fetches a token and registers it with the push server.
     */
    public static void isRegisteredNew(@NonNull final Context mContext, String lang) {
        TokenHelper.checkRegistered((isRegistered) -> {
            if (isRegistered) {
                try {
                    String apiKey = AppConfig.getApiKey(mContext);
                    Registration registration = RegistrationStore.getRegistration(mContext);
                    String UUID = registration.getRegistrationGuid();
                    // An empty stored GUID means the push server has no registration for this
                    // device, so a token is fetched and registered. A null GUID throws here and is
                    // rethrown.
                    if (UUID.equals(""))
                        TokenHelper.fetchToken(new TokenHelper.ResponseEvents() {
                            @Override
                            public void onResponse(String pToken) {
                                // The register call here takes no listener, so the outcome is only
                                // stored, not reported.
                                registerWithToken(mContext, apiKey, lang, pToken);
                            }
                        });
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            }
        });
    }

    private static void registerWithToken(@NonNull Context mContext, String apiKey, String lang, String token) {
        // This reorders the arguments: register takes the token before apiKey.
        register(mContext, token, apiKey, lang);
    }

    private static void registerWithListener(@NonNull final Context mContext, String apiKey,
                                             String lang, ResponseListener listener, String token) {
        // This reorders the arguments: register takes the token before apiKey.
        register(mContext, token, apiKey, lang,
                listener);
    }

    /**
     * Register the device token with the push server. If the server asks for a forced
     * token refresh, the Firebase instance id is deleted and a new one is requested.
     *
     * @param mContext The application context
     * @param token    The device push token
     * @param apiKey   Passed to the registration call
     * @param lang     Not used by this call
     */
    public static void register(final Context mContext, String token,
                                String apiKey, String lang) {
        // This is set before the call so the flag covers the whole round trip.
        isRegistrationInProgress = true;
        PushController.getInstance().showToast(token);
        APICalls.registerPush(mContext, token, apiKey, new ResponseListener<ApiResponse<Registration>>() {
            @Override
            public void Success(final ApiResponse<Registration> response) {
                try {
                    // The flag is cleared before any other work, so an exception further down
                    // cannot leave it stuck at true.
                    isRegistrationInProgress = false;
                    if (mContext != null) {
                        // The constant goes first so a null flag compares false and falls through
                        // to saving the registration. A null response data throws and is rethrown.
                        if ("1".equalsIgnoreCase(response.getData().isForceRefreshToken())) {
                            PushController.getInstance().showToast("ForceRefresh -> OLD Token : " + token);
                            // deleteInstanceId is a blocking Firebase call that throws
                            // IOException. It is run on a background task rather than on the
                            // callback's thread.
                            new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    try {
                                        // Deleting the instance id first makes the following
                                        // getInstanceId produce a new identity and token, instead
                                        // of returning the cached one.
                                        FirebaseInstanceId.getInstance().deleteInstanceId();
                                        FirebaseInstanceId.getInstance().getInstanceId()
                                                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                                        if (task.isSuccessful()) {
                                                            // The old registration is cleared only once the new
                                                            // id succeeded. On a failed task, the stored
                                                            // registration is kept. In the force-refresh path
                                                            // the server's response is never saved.
                                                            RegistrationStore.clearRegistration(mContext);
                                                            task.getResult().getToken();
                                                            try {
                                                                String apiKey = AppConfig.getApiKey(mContext);
                                                                // Errors from re-registering are printed and
                                                                // swallowed, so the registration cleared above stays
                                                                // cleared.
                                                                PushController.getInstance().registerCurrentActivity();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                });
                                    } catch (IOException e) {
                                        // If the delete fails, no new id is requested and nothing
                                        // stored changes.
                                        e.printStackTrace();
                                    }
                                    return null;
                                }
                            }.execute();
                        } else {
                            // The response is saved only when no forced refresh was asked for.
                            RegistrationStore.saveRegistration(mContext, response.getData());
                        }
                    }
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void failure(String error) {
                // Failure only clears the flag. The stored registration is unchanged and no retry
                // is made.
                isRegistrationInProgress = false;
            }
        });
    }

    /**
     * Register the device token with the push server and report the result to the listener.
     *
     * @param mContext         The application context
     * @param token            The device push token
     * @param apiKey           Passed to the registration call
     * @param lang             Not used by this call
     * @param responseListener Response listener (may be null)
     */
    public static void register(@NonNull final Context mContext, String token,
                                String apiKey, String lang, final ResponseListener<String> responseListener) {
        // This overload never checks the force-refresh flag and does not touch
        // isRegistrationInProgress.
        APICalls.registerPush(mContext, token, apiKey, new ResponseListener<ApiResponse<Registration>>() {
            @Override
            public void Success(final ApiResponse<Registration> response) {
                try {
                    if (mContext != null) {
                        // The registration is saved before the listener runs, so the listener can
                        // read the stored registration.
                        RegistrationStore.saveRegistration(mContext, response.getData());
                        // The listener receives the server's message text, not the registration.
                        if (responseListener != null)
                            responseListener.Success(response.getMessage());
                    }
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void failure(String error) {
                if (responseListener != null)
                    responseListener.failure(error);
            }
        });
    }

    /**
     * Register the device token with the push server synchronously.
     *
     * @param mContext The application context
     * @param token    The device push token
     * @param appGuid  Passed to the registration call
     */
    public static void registerPushSync(@NonNull final Context mContext, String token,
                                        String appGuid) {
        APICalls.registerPushSync(mContext, token, appGuid, new ResponseListener<ApiResponse<Registration>>() {
            @Override
            public void Success(final ApiResponse<Registration> response) {
                try {
                    if (mContext != null) {
                        // Failure is ignored, so the stored registration is left as it was.
                        RegistrationStore.saveRegistration(mContext, response.getData());
                    }
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void failure(String error) {
            }
        });
    }

    /**
     * Send a push status to the web service.
     *
     * @param mContext    The application context
     * @param pushMessage The PushMessage object to send to the web service
     * @throws app.exception.ServiceException If an unrecoverable error occurs while sending
     *                                the push status.
     */
    public static void sendPushStatus(@NonNull final Context mContext,
                                      PushMessage pushMessage) throws ServiceException {
        String apiKey = AppConfig.getApiKey(mContext);
        Registration registration = RegistrationStore.getRegistration(mContext);
        String registrationUUID = registration.getRegistrationGuid();

        // Success removes only the message sent here from the stored statuses.
        APICalls.setPushStatus(mContext, apiKey, pushMessage, new ResponseListener<String>() {
            @Override
            public void Success(String response) {
                if (mContext != null) {
                    PushMessageStore.removeMessages(mContext, Collections.singletonList(pushMessage));
                }
            }

            @Override
            public void failure(String error) {
            }
        });
    }

    /**
     * Send a list of push statuses to the web service.
     *
     * @param mContext     The application context
     * @param pushMessages The Push Status Message list object to send to the web service
     * @throws app.exception.ServiceException If an unrecoverable error occurs while sending
     *                                the push status.
     */
    private static void sendPushStatusList(@NonNull final Context mContext,
                                           ArrayList<PushMessage> pushMessages) throws ServiceException {
        String apiKey = AppConfig.getApiKey(mContext);
        Registration registration = RegistrationStore.getRegistration(mContext);
        String registrationUUID = registration.getRegistrationGuid();

        // Success removes the sent statuses from the store, keeping any stored since. Failure leaves
        // it intact, so the next checkSendPushStatusList call resends the same statuses.
        APICalls.setPushStatusList(mContext, apiKey, pushMessages, new ResponseListener<String>() {
            @Override
            public void Success(String response) {
                if (mContext != null) {
                    PushMessageStore.removeMessages(mContext, pushMessages);
                }
            }

            @Override
            public void failure(String error) {
            }
        });
    }

    /**
     * Provides functionality to add the users information to the push campaign
     * <p>
     * This online call uses the Set User Information api to add user details to the push campaign.
     *
     * @param context  The application context.
     * @param listener HTTP response listener.
     * @throws app.exception.ServiceException If an unrecoverable error occurs while sending the
     *                                user information.
     */
    public static void setUserInfo(@NonNull final Context context, String userName, ArrayList<KeyValuePair> userInfo,
                                   ResponseListener<String> listener) throws ServiceException {
        APICalls.setUserInfo(context, AppConfig.getApiKey(context), userName, userInfo, listener);
    }

    /**
     * Removes the registration ID from the Push Server.
     *
     * @param mContext The active context requesting to unregister.
     * @throws app.exception.ServiceException If an unrecoverable error occurs while sending the
     *                                registration ID to the Push Server.
     */
    public static void unRegister(@NonNull final Context mContext) throws ServiceException {
        String apiKey = AppConfig.getApiKey(mContext);
        Registration registration = RegistrationStore.getRegistration(mContext);
        String registrationUUID = registration.getRegistrationGuid();
        // The stored registration is cleared only after the server confirms. On failure it stays,
        // so the call can be repeated.
        APICalls.unRegisterPush(mContext, registrationUUID, apiKey, new ResponseListener<String>() {
            public void Success(String response) {
                if (mContext != null) {
                    RegistrationStore.clearRegistration(mContext);
                }
            }

            public void failure(String error) {
            }
        });
    }

    /**
     * Removes the registration ID from the Push Server.
     *
     * @param mContext The active context requesting to unregister.
     * @throws app.exception.ServiceException If an unrecoverable error occurs while sending the
     *                                registration ID to the Push Server.
     */
    public static void unRegister(@NonNull final Context mContext, ResponseListener<String> responseListener) throws ServiceException {
        String apiKey = AppConfig.getApiKey(mContext);
        Registration registration = RegistrationStore.getRegistration(mContext);
        String registrationUUID = registration.getRegistrationGuid();
        // The stored registration is cleared before the listener is notified, so the listener sees
        // the device as unregistered.
        APICalls.unRegisterPush(mContext, registrationUUID, apiKey, new ResponseListener<String>() {
            public void Success(String response) {
                if (mContext != null) {
                    RegistrationStore.clearRegistration(mContext);
                }
                if (responseListener != null)
                    responseListener.Success(response);
            }

            public void failure(String error) {
                // The listener may be null. Failure leaves the stored registration in place.
                if (responseListener != null)
                    responseListener.failure(error);
            }
        });
    }

    /**
     * Update the registration settings for the registration ID.
     *
     * @param mContext           The application context
     * @param settingId          The registration setting's id
     * @param value              The setting's new value
     * @param responseListener   Response listener
     */
    public static void updateRegistrationSettings(@NonNull final Context mContext,
                                                  final String settingId, String value,
                                                  final ResponseListener<String> responseListener) {
        try {
            // The outer catch rethrows exceptions raised before the request is made, such as
            // reading the API key.
            APICalls.setRegistrationSetting(mContext,
                    AppConfig.getApiKey(mContext),
                    settingId, value, new ResponseListener<String>() {
                        @Override
                        public void Success(String response) {
                            try {
                                // The listener is notified before the stored registration is read.
                                if (responseListener != null)
                                    responseListener.Success(response);
                                RegistrationStore.getRegistration(mContext).getRegistrationSettingsList();
                            } catch (Exception e) {
                                throw sneakyThrow(e);
                            }
                        }

                        @Override
                        public void failure(String error) {
                            if (responseListener != null)
                                responseListener.failure(error);
                        }
                    });
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is. T is inferred
        // as an unchecked type at each call site. The return type lets callers write "throw
        // sneakyThrow(e)" so the compiler sees that path end.
        throw (T) throwable;
    }
}
