/*
 * Turns a JSON string into an object of the given type with Gson, leaving final, transient and
 * static fields unset.
 */
package com.lib.apps2you.push_notification.api.gson;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import com.google.gson.GsonBuilder;

public class JsonProvider {

    public static <T> T getObject(String responseData, Type type) {
        // A fresh Gson is built on each call, and this modifier list replaces Gson's default
        // exclusions, so final fields are skipped too.
        return new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create()
                .fromJson(responseData, type);
    }
}
