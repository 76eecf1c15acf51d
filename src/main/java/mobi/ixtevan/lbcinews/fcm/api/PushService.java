package mobi.ixtevan.lbcinews.fcm.api;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.lbcinews.fcm.api.model.CheckVersionControl;
import mobi.ixtevan.lbcinews.fcm.api.model.Language;
import mobi.ixtevan.lbcinews.fcm.api.model.Platform;
import mobi.ixtevan.lbcinews.fcm.api.model.Registration;
import mobi.ixtevan.lbcinews.fcm.api.model.RegistrationSetting;

import n.b_2;
import n.s.c_2;
import n.s.e_2;
import n.s.o_2;

public interface PushService {

    @e_2
    @o_2("application/GetPlatforms.ashx")
    b_2<Object<List<Platform>>> getPlatforms(@c_2("AppGuid") String appGuid);

    @e_2
    @o_2("application/SetAppVersionControl.ashx")
    b_2<Object<CheckVersionControl>> checkVersionControl(@c_2("AppGuid") String appGuid,
                                                         @c_2("Version") String version,
                                                         @c_2("PlatformId") String platformId);

    @e_2
    @o_2("subscriber/RegisterDevice.ashx")
    b_2<Object<Registration>> registerPush(@c_2("AppGuid") String appGuid,
                                           @c_2("languageid") String languageId,
                                           @c_2("deviceudid") String deviceUdid,
                                           @c_2("devicetoken") String deviceToken,
                                           @c_2("devicename") String deviceName,
                                           @c_2("isproduction") String isproduction,
                                           @c_2("OSVersion") String OSVersion,
                                           @c_2("platformid") String platformId,
                                           @c_2("MCC") String mcc,
                                           @c_2("MNC") String mnc);

    @e_2
    @o_2("subscriber/RegisterDevice.ashx")
    b_2<Object<Registration>> registerPush(@c_2("AppGuid") String appGuid,
                                           @c_2("languageid") String languageId,
                                           @c_2("deviceudid") String deviceUdid,
                                           @c_2("devicetoken") String deviceToken,
                                           @c_2("devicename") String deviceName,
                                           @c_2("isproduction") String isproduction,
                                           @c_2("OSVersion") String OSVersion,
                                           @c_2("platformid") String platformId);

    @e_2
    @o_2("subscriber/UnregisterDevice.ashx")
    b_2<Object<String>> unRegisterPush(@c_2("AppGuid") String appGuid,
                                       @c_2("registrationguid") String registrationguid);

    @e_2
    @o_2("subscriber/GetDeviceSettings.ashx")
    b_2<Object<List<RegistrationSetting>>> getRegistrationSettings(@c_2("AppGuid") String appGuid,
                                                                   @c_2("registrationguid") String registrationguid,
                                                                   @c_2("LanguageId") String languageId);

    @e_2
    @o_2("subscriber/SetPushSettings.ashx")
    b_2<Object<Object>> setRegistrationSettings(@c_2("AppGuid") String appGuid,
                                                @c_2("registrationsettinglistID") String registrationsettinglistID,
                                                @c_2("settingvalue") String settingvalue);

    @e_2
    @o_2("application/GetLanguages.ashx")
    b_2<Object<List<Language>>> getLanguages(@c_2("AppGuid") String appGuid);

    @e_2
    @o_2("subscriber/SetPushStatus.ashx")
    b_2<Object<String>> setPushStatus(@c_2("AppGuid") String appGuid,
                                      @c_2("pushstatusId") String pushstatusId,
                                      @c_2("pushid") String pushid,
                                      @c_2("IsBroadcast") String isBroadcast);

    @e_2
    @o_2("subscriber/SetPushStatuses.ashx")
    b_2<Object<ArrayList<Object>>> setPushStatuses(@c_2("AppGuid") String appGuid,
                                                   @c_2("PushStatuses") String pushStatuses);

    @e_2
    @o_2("subscriber/SetUserInfo.ashx")
    b_2<Object<String>> setUserInfo(@c_2("AppGuid") String appGuid,
                                    @c_2("UserGuid") String userGuid,
                                    @c_2("UserInfo") String userInfo);
}
