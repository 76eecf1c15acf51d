package mobi.ixtevan.lbcinews.fcm.api;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.lbcinews.fcm.api.model.CheckVersionControl;
import mobi.ixtevan.lbcinews.fcm.api.model.Language;
import mobi.ixtevan.lbcinews.fcm.api.model.Platform;
import mobi.ixtevan.lbcinews.fcm.api.model.Registration;
import mobi.ixtevan.lbcinews.fcm.api.model.RegistrationSetting;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushService {

    @FormUrlEncoded
    @POST("application/GetPlatforms.ashx")
    Call<Object<List<Platform>>> getPlatforms(@Field("AppGuid") String appGuid);

    @FormUrlEncoded
    @POST("application/SetAppVersionControl.ashx")
    Call<Object<CheckVersionControl>> checkVersionControl(@Field("AppGuid") String appGuid,
                                                         @Field("Version") String version,
                                                         @Field("PlatformId") String platformId);

    @FormUrlEncoded
    @POST("subscriber/RegisterDevice.ashx")
    Call<Object<Registration>> registerPush(@Field("AppGuid") String appGuid,
                                           @Field("languageid") String languageId,
                                           @Field("deviceudid") String deviceUdid,
                                           @Field("devicetoken") String deviceToken,
                                           @Field("devicename") String deviceName,
                                           @Field("isproduction") String isproduction,
                                           @Field("OSVersion") String OSVersion,
                                           @Field("platformid") String platformId,
                                           @Field("MCC") String mcc,
                                           @Field("MNC") String mnc);

    @FormUrlEncoded
    @POST("subscriber/RegisterDevice.ashx")
    Call<Object<Registration>> registerPush(@Field("AppGuid") String appGuid,
                                           @Field("languageid") String languageId,
                                           @Field("deviceudid") String deviceUdid,
                                           @Field("devicetoken") String deviceToken,
                                           @Field("devicename") String deviceName,
                                           @Field("isproduction") String isproduction,
                                           @Field("OSVersion") String OSVersion,
                                           @Field("platformid") String platformId);

    @FormUrlEncoded
    @POST("subscriber/UnregisterDevice.ashx")
    Call<Object<String>> unRegisterPush(@Field("AppGuid") String appGuid,
                                       @Field("registrationguid") String registrationguid);

    @FormUrlEncoded
    @POST("subscriber/GetDeviceSettings.ashx")
    Call<Object<List<RegistrationSetting>>> getRegistrationSettings(@Field("AppGuid") String appGuid,
                                                                   @Field("registrationguid") String registrationguid,
                                                                   @Field("LanguageId") String languageId);

    @FormUrlEncoded
    @POST("subscriber/SetPushSettings.ashx")
    Call<Object<Object>> setRegistrationSettings(@Field("AppGuid") String appGuid,
                                                @Field("registrationsettinglistID") String registrationsettinglistID,
                                                @Field("settingvalue") String settingvalue);

    @FormUrlEncoded
    @POST("application/GetLanguages.ashx")
    Call<Object<List<Language>>> getLanguages(@Field("AppGuid") String appGuid);

    @FormUrlEncoded
    @POST("subscriber/SetPushStatus.ashx")
    Call<Object<String>> setPushStatus(@Field("AppGuid") String appGuid,
                                      @Field("pushstatusId") String pushstatusId,
                                      @Field("pushid") String pushid,
                                      @Field("IsBroadcast") String isBroadcast);

    @FormUrlEncoded
    @POST("subscriber/SetPushStatuses.ashx")
    Call<Object<ArrayList<Object>>> setPushStatuses(@Field("AppGuid") String appGuid,
                                                   @Field("PushStatuses") String pushStatuses);

    @FormUrlEncoded
    @POST("subscriber/SetUserInfo.ashx")
    Call<Object<String>> setUserInfo(@Field("AppGuid") String appGuid,
                                    @Field("UserGuid") String userGuid,
                                    @Field("UserInfo") String userInfo);
}
