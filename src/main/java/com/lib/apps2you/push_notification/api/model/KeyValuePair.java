/*
 * Gson model of one key and value pair, serialized as Key and Value.
 */
package com.lib.apps2you.push_notification.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One user-info entry sent with SetUserInfo.
 */
public class KeyValuePair {
    @SerializedName("Key")
    private String key;
    @SerializedName("Value")
    private String value;
}
