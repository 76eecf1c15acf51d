/*
 * Ordered key-value store used by AsyncHttpClient for both form fields and headers.
 */
package com.lib.apps2you.push_notification.api.http_handler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields or headers of one push request, in the order they were added. A null key or value is
 * not added.
 */
public class RequestParams {

    /**
     * A LinkedHashMap keeps insertion order; adding an existing key replaces its value but keeps
     * its first position.
     */
    private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();

    public void add(String key, String value) {
        if (key != null && value != null)
            urlParams.put(key, value);
    }

    /**
     * Package-private live view, read by AsyncHttpClient when it builds the request.
     */
    Map<String, String> getParams() {
        return urlParams;
    }
}
