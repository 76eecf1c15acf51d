/*
 * Gson model of one setting id with its integer value.
 */
package com.lib.apps2you.push_notification.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One stored setting value of a registration.
 */
public class RegistrationSetting {
    @SerializedName("Id")
    private String id;
    @SerializedName("Value")
    private int value;
}
