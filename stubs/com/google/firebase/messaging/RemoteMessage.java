// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message built from its id,
// collapse key, data map and optional notification part.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final String messageId;
    private final String collapseKey;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String messageId, String collapseKey, Map<String, String> data, Notification notification) {
        this.messageId = messageId;
        this.collapseKey = collapseKey;
        this.data = data;
        this.notification = notification;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    /**
     * Returns the map as passed, null included, whereas Firebase's getData always gives a map,
     * empty when there is no data.
     */
    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
