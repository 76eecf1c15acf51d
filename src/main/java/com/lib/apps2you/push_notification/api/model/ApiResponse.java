/*
 * Generic Gson envelope for push server replies. The payload type is given by T.
 */
package com.lib.apps2you.push_notification.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every push server reply: Response is 1 on success, Message the server's text, Data
 * the payload.
 */
public class ApiResponse<T> {
    /**
     * These constants repeat the JSON key names so that code reading the raw JSONObject uses the
     * same keys Gson maps.
     */
    public static final String APIS_MAINPARSER_Response = "Response";
    public static final String APIS_MAINPARSER_Message = "Message";

    @SerializedName("Response")
    private int response;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private T data;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
