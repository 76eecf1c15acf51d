/*
 * Callback base for AsyncHttpClient replies. Both methods do nothing by default, so a subclass
 * overrides only the outcomes it cares about.
 */
package com.lib.apps2you.push_notification.api.http_handler;

import android.preference.PreferenceActivity;

import org.json.JSONObject;

/**
 * Receives the outcome of one AsyncHttpClient request on the main thread: a JSON object reply, or
 * a failure with the raw reply text (may be null) and its cause. The headers argument is always
 * null.
 */
public class JsonHttpResponseHandler {

    public void onSuccess(int statusCode, PreferenceActivity.Header[] headers, JSONObject response) {
    }

    /**
     * statusCode is 0 when no HTTP reply arrived, and otherwise the server's status code.
     */
    public void onFailure(int statusCode, PreferenceActivity.Header[] headers, String responseString, Throwable throwable) {
    }
}
