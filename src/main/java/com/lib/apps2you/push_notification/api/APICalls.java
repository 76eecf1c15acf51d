/*
 * Wraps each push-service endpoint in a static method that builds form fields and headers, posts
 * them, and turns the JSON reply into listener calls. Each method first adds its own fields.
 * AddAllGeneralParams then adds the device, app and network fields and the headers, and passes
 * both sets to PushController's general hook; every method but getPlatforms then calls an
 * endpoint-specific submit hook before posting. A reply counts as success only when its integer
 * flag is 1, and every other flag, parse error or transport failure ends in a failure call. The
 * only shared state is the pair of static fields that checkVersionControl uses to stop a second
 * check while one runs and to skip checks once its listener confirms an action.
 */
package com.lib.apps2you.push_notification.api;

import android.content.Context;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lib.apps2you.push_notification.api.gson.JsonProvider;
import com.lib.apps2you.push_notification.api.http_handler.AsyncHttpClient;
import com.lib.apps2you.push_notification.api.http_handler.JsonHttpResponseHandler;
import com.lib.apps2you.push_notification.api.http_handler.RequestParams;
import com.lib.apps2you.push_notification.api.listener.CheckVersionListener;
import com.lib.apps2you.push_notification.api.listener.OnActionTaken;
import com.lib.apps2you.push_notification.api.listener.ResponseListener;
import com.lib.apps2you.push_notification.api.model.ApiResponse;
import com.lib.apps2you.push_notification.api.model.CheckVersionControl;
import com.lib.apps2you.push_notification.api.model.KeyValuePair;
import com.lib.apps2you.push_notification.api.model.Language;
import com.lib.apps2you.push_notification.api.model.OfflineAvailability;
import com.lib.apps2you.push_notification.api.model.Platform;
import com.lib.apps2you.push_notification.api.model.PushMessage;
import com.lib.apps2you.push_notification.api.model.Registration;
import com.lib.apps2you.push_notification.api.model.RegistrationSetting;
import com.lib.apps2you.push_notification.api.model.Zone;
import com.lib.apps2you.push_notification.PushController;

import device.DeviceIdProvider;
import device.PlatformUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import app.settings.SettingGroup;

/**
 * Every member is static, so callers use the class directly. Each endpoint method creates its own
 * client and its own body and header sets, so requests made through this class share no request
 * objects with each other.
 */
public class APICalls {
    /**
     * Set while the class lock is held, before a version-control request is built, and cleared as
     * the first step of that request's success or failure callback. While it is true,
     * checkVersionControl returns at once, without posting and without calling its listener.
     */
    private static boolean isCheckingVersionControlInProgress;
    /**
     * Stays null until a version-check listener calls onActionTaken, which stores that reply here.
     * From then on checkVersionControl returns before doing any work. Nothing in this class sets
     * the field back to null, so once a check is confirmed it is not repeated while the class
     * stays loaded.
     */
    private static JSONObject lastVersionControlStatus;


    /**
     * Sent as the channeltag header on every request through AddAllGeneralParams. The field is
     * public and not final, so assigning another value changes the header of every request built
     * after the assignment.
     */
    public static String APIS_CHANNELTAG_MOBILE = "MOB";


    /**
     * Fills the fields that every endpoint shares. Callers add their own fields first and call
     * their endpoint hook after this returns, so submitGeneralParams, called last here, sees the
     * caller's earlier fields plus every general field and header, but nothing the caller adds
     * later.
     */
    private static void AddAllGeneralParams(RequestParams params, RequestParams headerParams, String appGuid, Context context) {
        params.add("AppGuid", appGuid);
        // Language, country code and app version are read from the PushController singleton on
        // each call, so a change made there shows up in the next request with no other step.
        params.add("languageid", PushController.getInstance().getLanguage());
        // The deviceudid body field and the deviceid header are both filled by calling getDeviceId
        // with the same two arguments.
        params.add("deviceudid", DeviceIdProvider.getDeviceId(context, "com.apps2you.fcm"));
        params.add("devicename", android.os.Build.MODEL);
        // isproduction is sent as 1 on every request, and nothing in this method changes it.
        params.add("isproduction", "1");
        params.add("OSVersion", android.os.Build.VERSION.RELEASE);
        // The platform id comes from PlatformUtils for the given context and is sent as text in
        // the body, while the platform tag goes in the headers.
        params.add("platformid", PlatformUtils.getPlatformId(context));
        // The value comes from getCountryCode, which returns PushController's getCountryCode.
        params.add("CountryCode", getCountryCode());
        // The Version body field and the appversion header below both take getAppVersion, so
        // they always carry the same value.
        params.add("Version", PushController.getInstance().getAppVersion());

        // MCC and MNC are added only when getNetwork returns an array with at least two entries,
        // and only its first two entries are used. A null result or a one-entry array leaves both
        // fields out instead of sending empty values.
        String[] s = APICallsUtils.getNetwork(context);
        if (s!=null && s.length>1) {
            params.add("MCC", s[0]);
            params.add("MNC", s[1]);
        }


        // Headers are kept in their own RequestParams, which post receives apart from the form
        // body. The four headers are app version, channel tag, platform tag and device id.
        headerParams.add("appversion", PushController.getInstance().getAppVersion());

        headerParams.add("channeltag", APIS_CHANNELTAG_MOBILE);
        headerParams.add("platformtag", getApisPlatformTag(context));
        headerParams.add("deviceid", DeviceIdProvider.getDeviceId(context, "com.apps2you.fcm"));

        // Runs after all general fields and headers are in place, so the hook can read or add to
        // either set. Per-endpoint hooks run only after this returns.
        PushController.getInstance().submitGeneralParams(params, headerParams);
    }

    private static String getApisPlatformTag(Context context) {

        if (PlatformUtils.checkPlatform(context))
            return "Android";
        else return "Android";
    }

    public static String getCountryCode() {
        return PushController.getInstance().getCountryCode();
    }


    /**
     * Turns offline availability on or off for one registration. The URL comes from the URL
     * builder, or is derived from the registration URL when that is empty.
     */
    public static void EnableOfflineAvailability(final Context context, String appGuid, Boolean Enable, String registrationGuid, final ResponseListener<ApiResponse<Boolean>> responseListener) {

        // TextUtils.isEmpty treats both null and an empty string as missing, so either value
        // switches to the fallback that derives the URL from the register URL.
        String url = PushController.getInstance().getUrlBuilder().getSetOfflineAvailabilityEnableUrl();
        if (TextUtils.isEmpty(url)) {
            // Derive the URL from the registration endpoint when none is configured
            url = PushController.getInstance().getUrlBuilder().getRegisterUrl();
            // The whole register URL is lowercased before the split, so the prefix that is kept is
            // lowercase too. Example: Base/Api/Push/Subscriber/Register becomes
            // base/api/push/subscriber/register, the split keeps base/api, and the suffix makes
            // base/api/Push/Subscriber/OfflineAvailability/EnableDisable. If the URL has no such
            // segment, the split returns the whole lowercased URL and the suffix is appended to
            // it. A null register URL throws here, before any request is sent.
            url = url.toLowerCase().split("/Push/Subscriber".toLowerCase())[0];
            url = url + "/Push/Subscriber/OfflineAvailability/EnableDisable";
        }
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();


        // RegistrationGuid is added before the general fields, so both the general hook and
        // submitEnableOfflineAvailability see it.
        params.add("RegistrationGuid", registrationGuid);

        AddAllGeneralParams(params, headerParams, appGuid, context);
        PushController.getInstance().submitEnableOfflineAvailability(params, headerParams);

        // Added after submitEnableOfflineAvailability has run, so that hook never sees Enable. Move the hook call and
        // it will see it. The Boolean is unboxed here, so a null Enable throws before any request
        // is sent.
        params.add("Enable", Enable ? "true" : "false");


        // The last argument is PushController's isPushEnabled value, read at the moment of
        // posting. The same pattern is used for every request in this class.
        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                // Each handler calls the base method first and only then logs and notifies, and
                // the log call is guarded so that a throwable without a message writes nothing to
                // the error log.
                super.onFailure(Status, headers, responseString, throwable);
                if (throwable != null && throwable.getMessage() != null)
                    Log.e("Availability Failure", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // ApiResponse<Boolean> at runtime, which Gson needs to build the typed data
                    // field. A plain class literal would lose the Boolean argument.
                    Type type = new TypeToken<ApiResponse<Boolean>>() {
                    }.getType();


                    // getInt throws JSONException when the flag key is missing or its value is not
                    // a number, and the catch below turns that into a failure call. Only 1 counts
                    // as success: a flag of 0 or 2, for example, logs the server message and
                    // passes it to failure. A missing message key on that path also throws and
                    // ends in the catch.
                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {
                        // The JSONObject is turned back into a string and parsed again by Gson
                        // into the typed response. Parsing happens only after the flag is 1, so an
                        // error reply with a malformed data field still reports the server's own
                        // message.
                        ApiResponse<Boolean> Response = JsonProvider.getObject(json.toString(), type);
                        if (responseListener != null)
                            responseListener.Success(Response);
                    } else {
                        Log.e("Availability Failure", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    // The try block also covers the listener's Success call, so an exception
                    // thrown from inside the listener is caught here and the same listener then
                    // receives failure with that exception's message.
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    /**
     * Fetches the offline availability settings for a registration. It uses the submitGetOfflineAvailability hook
     * and the same URL fallback as EnableOfflineAvailability.
     */
    public static void getOfflineAvailability(final Context context, String appGuid, String registrationGuid, final ResponseListener<ApiResponse<OfflineAvailability>> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getOfflineAvailabilityUrl();
        if (TextUtils.isEmpty(url)) {
            // Derive the URL from the registration endpoint when none is configured
            url = PushController.getInstance().getUrlBuilder().getRegisterUrl();
            url = url.toLowerCase().split("/Push/Subscriber".toLowerCase())[0];
            // The suffix here is Get. If the register URL ends with the segment, for example
            // Base/Push/Subscriber, split drops the trailing empty piece and keeps base, which
            // gives base/Push/Subscriber/OfflineAvailability/Get.
            url = url + "/Push/Subscriber/OfflineAvailability/Get";
        }


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();


        // Every call-specific field is in the body before submitGetOfflineAvailability runs, so
        // that hook sees RegistrationGuid together with the general fields.
        params.add("RegistrationGuid", registrationGuid);
        AddAllGeneralParams(params, headerParams, appGuid, context);
        PushController.getInstance().submitGetOfflineAvailability(params, headerParams);


        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                if (throwable != null && throwable.getMessage() != null)
                    Log.e("Availability Failure", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    Type type = new TypeToken<ApiResponse<OfflineAvailability>>() {
                    }.getType();


                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {
                        // On a flag of 1, Gson builds the data field as an OfflineAvailability,
                        // and the listener receives the whole ApiResponse wrapper, not just the
                        // data.
                        ApiResponse<OfflineAvailability> Response = JsonProvider.getObject(json.toString(), type);
                        if (responseListener != null)
                            responseListener.Success(Response);
                    } else {
                        Log.e("Availability Failure", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    /**
     * Sets the silent window for a registration. It uses the submitSetOfflineAvailability hook and derives its URL
     * like the other offline availability calls when none is configured.
     */
    public static void setOfflineAvailability(Context context, String Silent_From, String Silent_To, String appGuid, String registrationGuid, final ResponseListener<ApiResponse<HashMap<String, Boolean>>> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getSetOfflineAvailabilityUrl();
        if (TextUtils.isEmpty(url)) {
            // Derive the URL from the registration endpoint when none is configured
            url = PushController.getInstance().getUrlBuilder().getRegisterUrl();
            url = url.toLowerCase().split("/Push/Subscriber".toLowerCase())[0];
            // This suffix has no further segment, so a register URL of
            // Base/Api/Push/Subscriber/Register gives
            // base/api/Push/Subscriber/OfflineAvailability.
            url = url + "/Push/Subscriber/OfflineAvailability";
        }
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();

        params.add("RegistrationGuid", registrationGuid);
        AddAllGeneralParams(params, headerParams, appGuid, context);
        PushController.getInstance().submitSetOfflineAvailability(params, headerParams);

        // SilentFrom and SilentTo are added after submitSetOfflineAvailability, so that hook does not see them.
        // They are passed through unchanged, with no format check.
        params.add("SilentFrom", Silent_From);
        params.add("SilentTo", Silent_To);

        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                if (throwable != null && throwable.getMessage() != null)
                    Log.e("Availability Failure", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    // The data field is read as a map from string keys to Boolean values. The keys
                    // come from the server reply, and this code does not check which keys are
                    // present.
                    Type type = new TypeToken<ApiResponse<HashMap<String, Boolean>>>() {
                    }.getType();


                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {
                        ApiResponse<HashMap<String, Boolean>> Response = JsonProvider.getObject(json.toString(), type);
                        if (responseListener != null)
                            responseListener.Success(Response);
                    } else {
                        Log.e("Availability Failure", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }


    public static void getRegistrationSettings(Context context, String registrationGuid, String appGuid, final ResponseListener<ApiResponse<ArrayList<SettingGroup>>> responseListener) {

        // There is no fallback here: the settings URL is used exactly as the builder returns it.
        String url = PushController.getInstance().getUrlBuilder().getPushSettingsUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();

        // The registrationGuid argument is sent under registrationguid, so callers must pass the
        // registration guid here.
        params.add("registrationguid", registrationGuid);
        AddAllGeneralParams(params, headerParams, appGuid, context);
        // The settings hook runs after registrationguid and the general fields are in the body, so
        // it can read or change both.
        PushController.getInstance().submitGetRegistrationSettings(params, headerParams);


        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                if (throwable != null && throwable.getMessage() != null)
                    Log.e("Get Reg Settings", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    Type type = new TypeToken<ApiResponse<ArrayList<SettingGroup>>>() {
                    }.getType();
                    // Unlike the offline availability calls, this method parses the reply before
                    // it checks the flag. A Gson error on any reply, even one whose flag is not 1,
                    // reaches failure with the parse error's message instead of the server's
                    // message.
                    ApiResponse<ArrayList<SettingGroup>> Response = JsonProvider.getObject(json.toString(), type);


                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {
                        if (responseListener != null)
                            responseListener.Success(Response);
                    } else {
                        Log.e("Get Reg Settings", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    /**
     * Lists zones for a device token through the submitZones hook. Failures are logged under the
     * register tag, but the listener still gets only the message.
     */
    public static void getZones(Context context, String deviceToken, String appGuid, final ResponseListener<ApiResponse<ArrayList<Zone>>> responseListener) {

        // The zone URL is taken from the builder as is, with no derived fallback.
        String url = PushController.getInstance().getUrlBuilder().getZoneUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();

        // The device token goes in as devicetoken before the general fields, so the general hook
        // and submitZones both see it.
        params.add("devicetoken", deviceToken);
        AddAllGeneralParams(params, headerParams, appGuid, context);
        // setZone calls the same hook. Requests from setZone also carry Identity and
        // RegistrationGuid, which this method never adds.
        PushController.getInstance().submitZones(params, headerParams);

        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                if (throwable != null && throwable.getMessage() != null)
                    Log.e("Register Push Failure", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    Type type = new TypeToken<ApiResponse<ArrayList<Zone>>>() {
                    }.getType();


                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {
                        // On a flag of 1, the listener receives an ApiResponse whose data Gson
                        // builds as a list of Zone objects.
                        ApiResponse<ArrayList<Zone>> Response = JsonProvider.getObject(json.toString(), type);
                        if (responseListener != null)
                            responseListener.Success(Response);
                    } else {
                        Log.e("Zone Failure", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    /**
     * Assigns a zone through the same submitZones hook as getZones.
     */
    public static void setZone(Context context, String Identity, String registrationGuid, String zoneId, String appGuid, final ResponseListener<ApiResponse<Boolean>> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getSetZoneUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();

        params.add("devicetoken", zoneId);
        // Identity and RegistrationGuid are added before AddAllGeneralParams, so submitZones sees
        // them along with the general fields.
        params.add("Identity", Identity);
        params.add("RegistrationGuid", registrationGuid);
        AddAllGeneralParams(params, headerParams, appGuid, context);
        PushController.getInstance().submitZones(params, headerParams);

        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                if (throwable != null && throwable.getMessage() != null)
                    Log.e("Register Push Failure", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    Type type = new TypeToken<ApiResponse<Boolean>>() {
                    }.getType();


                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {
                        // The success path parses the data as a Boolean wrapped in ApiResponse.
                        // The flag in the reply, not that Boolean, decides which listener method
                        // runs.
                        ApiResponse<Boolean> Response = JsonProvider.getObject(json.toString(), type);
                        if (responseListener != null)
                            responseListener.Success(Response);
                    } else {
                        Log.e("set Zone Failure", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    public static void registerPush(Context context, String deviceToken, String appGuid, final ResponseListener<ApiResponse<Registration>> responseListener) {

        // The register URL is used unchanged. The three offline availability calls derive their
        // fallback URL from this same value, so changing it moves those calls too.
        String url = PushController.getInstance().getUrlBuilder().getRegisterUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();

        // deviceToken is added before the general fields, so submitRegisterPush sees it next to
        // every general field.
        params.add("devicetoken", deviceToken);
        AddAllGeneralParams(params, headerParams, appGuid, context);
        PushController.getInstance().submitRegisterPush(params, headerParams);

        // The body is serialized with Gson for the debug log after the hook has run, so the log
        // shows what the hook added. The target URL is logged next.
        Log.d("dd", "infoo registerPush " + new Gson().toJson(params));
        Log.d("dd", "infoo push url " + url);
        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {


            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);

                // logDebugInfo runs on the failure path before the error is written to the log.
                PushController.getInstance().logDebugInfo();

                if (throwable != null && throwable.getMessage() != null)
                    Log.e("Register Push Failure", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    Type type = new TypeToken<ApiResponse<Registration>>() {
                    }.getType();


                    // The finally block below runs logDebugInfo after every success-path outcome:
                    // a flag of 1, any other flag, or a caught exception. Together with the
                    // failure handler, this method therefore calls it once per reply, however the
                    // reply turns out.
                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {
                        ApiResponse<Registration> Response = JsonProvider.getObject(json.toString(), type);
                        if (responseListener != null)
                            responseListener.Success(Response);
                    } else {
                        Log.e("Register Push Failure", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
                finally {
                    PushController.getInstance().logDebugInfo();
                }
            }


        });

    }

    /**
     * Posts through the same client call as registerPush. It differs in using the
     * submitRegisterPushSync hook and in never calling logDebugInfo.
     */
    public static void registerPushSync(Context context, String deviceToken, String appGuid, final ResponseListener<ApiResponse<Registration>> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getRegisterUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();

        params.add("devicetoken", deviceToken);
        AddAllGeneralParams(params, headerParams, appGuid, context);
        // The hook differs from registerPush, while the URL, the fields and the parsing are the
        // same, so any difference between the two requests comes from what submitRegisterPushSync
        // adds.
        PushController.getInstance().submitRegisterPushSync(params, headerParams);

        Log.d("dd", "infoo registerPushSync " + new Gson().toJson(params));
        Log.d("dd", "infoo push url " + url);


        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {


            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                // This failure path writes to the debug log instead of the error log, and it does
                // not guard the log call the way most other handlers in this class do.
                Log.d("dd", "info onFailure " + throwable.getMessage());
                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    // The raw reply is logged before any parsing, so a reply that later fails to
                    // parse still shows up in full in the debug log.
                    Log.d("dd", "infoo onSuccess " + json.toString());
                    Type type = new TypeToken<ApiResponse<Registration>>() {
                    }.getType();


                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {
                        ApiResponse<Registration> Response = JsonProvider.getObject(json.toString(), type);
                        if (responseListener != null)
                            responseListener.Success(Response);
                    } else {
                        Log.e("Register Push Failure", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    public static void unRegisterPush(Context context, String registrationGuid, String appGuid, final ResponseListener<String> responseListener) {

        // The unregister URL is taken straight from the builder.
        String url = PushController.getInstance().getUrlBuilder().getUnregisterUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();

        // The registrationGuid argument is sent under registrationguid.
        params.add("registrationguid", registrationGuid);
        AddAllGeneralParams(params, headerParams, appGuid, context);
        // The hook sees registrationguid and all general fields, so it can change either before
        // the post.
        PushController.getInstance().submitUnRegisterPush(params, headerParams);

        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                if (throwable != null && throwable.getMessage() != null)
                    Log.e("UnRegister Push Failure", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    // This endpoint's listener takes a String. On a flag of 1 it receives the
                    // reply's message text, no Gson parsing takes place, and no TypeToken is
                    // needed.
                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {
                        if (responseListener != null)
                            responseListener.Success(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    } else {
                        Log.e("UnRegister Push Failure", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    /**
     * Asks the server whether this app version may run and routes the answer to one of four
     * listener methods. Appguid, Version and language are not added to the body here; the body
     * holds only the general fields and what submitCheckVersionControl adds.
     */
    public static void checkVersionControl(final Context context, String appGuid, String Version, String language, final CheckVersionListener responseListener) {

        // The class lock makes the two checks and the setting of the flag a single step, so two
        // threads calling at once cannot both pass the checks and post two requests. The same lock
        // guards setPushStatusListSync, so the two cannot run their locked parts at once.
        synchronized (APICalls.class) {
            if (isCheckingVersionControlInProgress)
                return;


            // Once onActionTaken has stored a reply, every later call returns here with no request
            // and no listener call. Callers must not wait for a callback after that point.
            if (lastVersionControlStatus != null) {
                return;
            }

            isCheckingVersionControlInProgress = true;


            String url = PushController.getInstance().getUrlBuilder().getVersionControlUrl();
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            RequestParams headerParams = new RequestParams();

            AddAllGeneralParams(params, headerParams, appGuid, context);
            // The hook runs after the general fields are in place, and the body has no
            // version-specific fields except those the hook adds.
            PushController.getInstance().submitCheckVersionControl(params, headerParams);

            // The handler is created inside the lock, but its methods run when the client delivers
            // the reply. Each one clears the in-progress flag as its very first step, before the
            // base call and before any listener code, so a listener may start a new check from
            // inside its callback as long as no reply has been stored.
            final JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {

                @Override
                public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {
                    isCheckingVersionControlInProgress = false;
                    super.onFailure(Status, headers, responseString, throwable);
                    // String.valueOf lets the error log accept a null message, which it prints as
                    // the text null.
                    Log.e("Check Version", String.valueOf(throwable.getMessage()));
                    if (responseListener != null)
                        responseListener.failure(throwable.getMessage());
                }

                @Override
                public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {
                    isCheckingVersionControlInProgress = false;
                    super.onSuccess(Status, headers, json);

                    try {
                        Type type = new TypeToken<ApiResponse<CheckVersionControl>>() {
                        }.getType();
                        // The reply is parsed before the flag is checked, so a Gson error on any
                        // reply goes to failure with the parse message, and in that case the
                        // listener gets no status callback.
                        ApiResponse<CheckVersionControl> Response = JsonProvider.getObject(json.toString(), type);

                        // A new callback is made for each reply and passed to whichever status
                        // method is chosen. The reply is stored only when the listener calls
                        // onActionTaken; a listener that never calls it leaves the field null, so
                        // the next call posts a fresh check.
                        OnActionTaken onActionTaken = new OnActionTaken() {
                            @Override
                            public void onActionTaken() {
                                lastVersionControlStatus = json;
                            }
                        };
                        if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {


                            // The status id picks the listener method: 1 gives denyAccess, 2 gives
                            // forceUpdate, 3 gives optionalUpdate and 4 gives allowAccess, each
                            // with the server's return message. Any other id, such as 0 or 5,
                            // matches no case and no listener method runs. A null data object
                            // throws here, and the catch turns that into failure.
                            if (responseListener != null)
                                switch (Response.getData().getStatusId()) {
                                    case 1:
                                        responseListener.denyAccess(Response.getData().getReturnMessage(), onActionTaken);
                                        break;
                                    case 2:
                                        responseListener.forceUpdate(Response.getData().getReturnMessage(), onActionTaken);
                                        break;
                                    case 3:
                                        responseListener.optionalUpdate(Response.getData().getReturnMessage(), onActionTaken);
                                        break;
                                    case 4:
                                        responseListener.allowAccess(Response.getData().getReturnMessage(), onActionTaken);
                                        break;

                                }
                        } else {
                            Log.e("Check Version", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                            if (responseListener != null)
                                responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (responseListener != null)
                            responseListener.failure(e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (responseListener != null)
                            responseListener.failure(e.getMessage());
                    }
                }


            };
            client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), handler);
        }
    }

    public static void setUserInfo(Context context, String appGuid, String registrationGuid, ArrayList<KeyValuePair> NameValues, final ResponseListener<String> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getSetUserInfoUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();

        // The registrationGuid argument is sent under the field name UserGuid.
        params.add("UserGuid", registrationGuid);
        // Gson turns the whole key-value list into one JSON array string sent as the single
        // UserInfo field. An empty list gives [] and a null list gives null, and in both cases the
        // request is still posted.
        params.add("UserInfo", new Gson().toJson(NameValues));
        AddAllGeneralParams(params, headerParams, appGuid, context);
        // The hook sees UserGuid, UserInfo and the general fields, because all of them are added
        // before it runs.
        PushController.getInstance().submitSetUserInfo(params, headerParams);

        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                Log.e("Set User Info", String.valueOf(throwable.getMessage()));

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    Type type = new TypeToken<ApiResponse<CheckVersionControl>>() {
                    }.getType();
                    ApiResponse<CheckVersionControl> Response = JsonProvider.getObject(json.toString(), type);


                    // On a flag of 1, the String listener receives the server's message text.
                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {


                        if (responseListener != null && responseListener != null)
                            responseListener.Success(json.getString(ApiResponse.APIS_MAINPARSER_Message));

                    } else {
                        Log.e("Set User Info", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }


    public static void getLanguages(final Context context, String appGuid, final ResponseListener<ApiResponse<ArrayList<Language>>> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getLanguagesUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();


        // This endpoint has no call-specific fields: the body holds the general fields plus
        // whatever submitGetLanguages adds.
        AddAllGeneralParams(params, headerParams, appGuid, context);
        PushController.getInstance().submitGetLanguages(params, headerParams);

        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {


            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                if (throwable != null && throwable.getMessage() != null)
                    Log.e("Get Languages", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    Type type = new TypeToken<ApiResponse<ArrayList<Language>>>() {
                    }.getType();
                    // As in getRegistrationSettings, the reply is parsed before the flag check, so
                    // a parse error on any reply ends in failure with the Gson message.
                    ApiResponse<ArrayList<Language>> Response = JsonProvider.getObject(json.toString(), type);

                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {

                        if (responseListener != null)
                            responseListener.Success(Response);
                    } else {
                        Log.e("Get Languages", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    public static void getPlatforms(final Context context, String appGuid, final ResponseListener<ApiResponse<ArrayList<Platform>>> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getPlatformsUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();


        // No endpoint-specific hook is called here, so submitGeneralParams is the only hook that
        // can change this request. Every other method in this class calls a hook of its own as
        // well.
        AddAllGeneralParams(params, headerParams, appGuid, context);


        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {


            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                if (throwable != null && throwable.getMessage() != null)
                    Log.e("Get Platforms", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    Type type = new TypeToken<ApiResponse<ArrayList<Platform>>>() {
                    }.getType();
                    // The reply is parsed into a list of Platform objects before the flag check,
                    // so a parse error outranks the server's message.
                    ApiResponse<ArrayList<Platform>> Response = JsonProvider.getObject(json.toString(), type);

                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {

                        if (responseListener != null)
                            responseListener.Success(Response);
                    } else {
                        Log.e("Get Platforms", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    /**
     * settingId is sent under registrationsettinglistID and value under settingvalue.
     */
    public static void setRegistrationSetting(Context context, String appGuid, String settingId, String value, final ResponseListener<String> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getSetPushSettingsUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();


        // Both values are passed as given, with no format or null check.
        params.add("registrationsettinglistID", settingId);
        params.add("settingvalue", value);
        // Apart from the setting id and its value, the only fields in the body are the general
        // ones such as AppGuid and deviceudid. This method adds no registration guid.
        AddAllGeneralParams(params, headerParams, appGuid, context);
        PushController.getInstance().submitSetRegistrationSetting(params, headerParams);

        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                if (throwable != null && throwable.getMessage() != null)
                    Log.e("Update Reg Settings", throwable.getMessage());

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    // On a flag of 1, the listener receives the reply's message text. No typed
                    // object is built for this endpoint.
                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {
                        if (responseListener != null)
                            responseListener.Success(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    } else {
                        Log.e("Update Reg Settings", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    public static void setPushStatus(Context context, String appGuid, PushMessage message) {
        // Passes a null listener, so the result of the request can be seen only in the log.
        setPushStatus(context, appGuid, message, null);
    }

    public static void setPushStatus(Context context, String appGuid, PushMessage message, final ResponseListener<String> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getSetStatusUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();


        // String.valueOf turns the status and the broadcast value into text before they are added.
        // The message id is added as it is returned by getId.
        params.add("pushstatusId", String.valueOf(message.getStatus()));
        params.add("pushid", message.getId());
        params.add("IsBroadcast", String.valueOf(message.isBroadcast()));


        AddAllGeneralParams(params, headerParams, appGuid, context);
        // The status hook runs after pushstatusId, pushid, IsBroadcast and the general fields are
        // in place.
        PushController.getInstance().submitSetPushStatus(params, headerParams);

        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                Log.e("Send Push Status", String.valueOf(throwable.getMessage()));

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    Type type = new TypeToken<ApiResponse<ArrayList<RegistrationSetting>>>() {
                    }.getType();
                    ApiResponse<ArrayList<RegistrationSetting>> Response = JsonProvider.getObject(json.toString(), type);

                    // The listener gets the reply's message text on a flag of 1; anything else,
                    // including a missing flag, leads to failure.
                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {

                        if (responseListener != null)
                            responseListener.Success(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    } else {
                        Log.e("Send Push Status", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    public static void setPushStatusList(Context context, String appGuid, ArrayList<PushMessage> messages) {
        // Passes a null listener, so the result of the request can be seen only in the log.
        setPushStatusList(context, appGuid, messages, null);
    }

    public static void setPushStatusList(Context context, String appGuid, ArrayList<PushMessage> messages, final ResponseListener<String> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getSetStatusesUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();


        // The whole list is sent as one JSON array string under PushStatuses, so a single request
        // carries every message. An empty list sends [] and still posts.
        params.add("PushStatuses", new Gson().toJson(messages));

        AddAllGeneralParams(params, headerParams, appGuid, context);
        // The list hook runs after PushStatuses and the general fields are added, so it can read
        // the serialized array.
        PushController.getInstance().submitSetPushStatusList(params, headerParams);

        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                Log.e("Send Push List", String.valueOf(throwable.getMessage()));

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                try {
                    Type type = new TypeToken<ApiResponse<ArrayList<RegistrationSetting>>>() {
                    }.getType();
                    ApiResponse<ArrayList<RegistrationSetting>> Response = JsonProvider.getObject(json.toString(), type);

                    // Success means a flag of 1 for the whole batch. The reply is not split per
                    // message, and the listener gets only the server's message text.
                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {

                        if (responseListener != null)
                            responseListener.Success(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    } else {
                        Log.e("Send Push List", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }

    /**
     * static synchronized takes the class lock for the whole method body, the same lock that
     * checkVersionControl holds while it sets up its request. Two calls to this method therefore
     * cannot build and post at the same moment, and neither can overlap that locked part of
     * checkVersionControl.
     */
    public static synchronized void setPushStatusListSync(Context context, String appGuid, ArrayList<PushMessage> messages, final ResponseListener<String> responseListener) {

        String url = PushController.getInstance().getUrlBuilder().getSetStatusesUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        RequestParams headerParams = new RequestParams();


        // The list is serialized exactly as in setPushStatusList, so both methods post the same
        // PushStatuses text for the same messages.
        params.add("PushStatuses", new Gson().toJson(messages));

        AddAllGeneralParams(params, headerParams, appGuid, context);
        // Uses the submitSetPushStatusListSync hook, where setPushStatusList uses submitSetPushStatusList. It is the only
        // difference in the body they send.
        PushController.getInstance().submitSetPushStatusListSync(params, headerParams);

        client.post(context, url, params, headerParams, PushController.getInstance().isPushEnabled(), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int Status, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(Status, headers, responseString, throwable);
                Log.e("Send Push List", String.valueOf(throwable.getMessage()));

                if (responseListener != null)
                    responseListener.failure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int Status, PreferenceActivity.Header[] headers, JSONObject json) {

                super.onSuccess(Status, headers, json);

                // Any exception from parsing or from the listener ends in the listener's failure
                // call.
                try {
                    Type type = new TypeToken<ApiResponse<ArrayList<RegistrationSetting>>>() {
                    }.getType();
                    ApiResponse<ArrayList<RegistrationSetting>> Response = JsonProvider.getObject(json.toString(), type);

                    if (json.getInt(ApiResponse.APIS_MAINPARSER_Response) == 1) {

                        // On a flag of 1, the listener receives the server's message text, and any
                        // other flag passes that message to failure.
                        if (responseListener != null)
                            responseListener.Success(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    } else {
                        Log.e("Send Push List", json.getString(ApiResponse.APIS_MAINPARSER_Message));
                        if (responseListener != null)
                            responseListener.failure(json.getString(ApiResponse.APIS_MAINPARSER_Message));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (responseListener != null)
                        responseListener.failure(e.getMessage());
                }
            }


        });

    }
}
