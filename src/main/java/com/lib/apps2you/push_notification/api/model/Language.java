/*
 * Gson model of one language, read as Id and Name.
 */
package com.lib.apps2you.push_notification.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A language the push server knows (GetLanguages).
 */
public class Language {
    @SerializedName("Id")
    private int id;
    @SerializedName("Name")
    private String name;
}
