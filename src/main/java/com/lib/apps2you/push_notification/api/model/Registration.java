/*
 * Gson model of RegisterDevice's reply, holding the registration id, its settings and the
 * token-refresh flag.
 */
package com.lib.apps2you.push_notification.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A device registration as the push server returns it from RegisterDevice.
 */
public class Registration {
    @SerializedName("RegistrationGuid")
    private String registrationGuid;
    /**
     * Has no initializer, so the list is null when the reply has no RegistrationSettingsList key.
     */
    @SerializedName("RegistrationSettingsList")
    private ArrayList<RegistrationSetting> registrationSettingsList;
    /**
     * Kept as the raw string from the JSON rather than a boolean, so callers compare it with "1";
     * it is null when the key is absent.
     */
    @SerializedName("IsForceRefreshToken")
    private String forceRefreshToken;

    public String getRegistrationGuid() {
        return registrationGuid;
    }

    public void setRegistrationGuid(String registrationGuid) {
        this.registrationGuid = registrationGuid;
    }

    public ArrayList<RegistrationSetting> getRegistrationSettingsList() {
        return registrationSettingsList;
    }

    public void setRegistrationSettingsList(ArrayList<RegistrationSetting> registrationSettingsList) {
        this.registrationSettingsList = registrationSettingsList;
    }

    /**
     * "1" when the server asks for a new push token.
     */
    public String isForceRefreshToken() {
        return forceRefreshToken;
    }
}
