/*
 * Serializable value object for the visible part of a received push, carried inside Data.
 */
package com.lib.apps2you.push_notification.response;

import java.io.Serializable;

/**
 * Title, body, image and badge of a received push.
 */
public class Notification implements Serializable {
    private String title;
    private String body;
    private String image;
    /**
     * Neither badge nor image has a getter, so both travel with the object but are not read
     * through this class.
     */
    private int badge;

    public Notification(String title, String body, String image) {
        // Delegates with a badge of 0, so pushes that carry no badge count get 0.
        this(title, body, image, 0);
    }

    public Notification(String title, String body, String image, int badge) {
        this.title = title;
        this.body = body;
        this.image = image;
        this.badge = badge;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
