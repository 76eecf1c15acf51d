/*
 * Gson model of one platform, read as Id and Name.
 */
package com.lib.apps2you.push_notification.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A platform the push server knows (GetPlatforms).
 */
public class Platform {
    @SerializedName("Id")
    private int id;
    @SerializedName("Name")
    private String name;
}
