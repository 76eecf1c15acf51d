/*
 * Mutable holder for one received push. It goes into intents through Java serialization and into
 * preferences as Gson JSON, and the field names serve as the JSON keys because no SerializedName
 * is given. Renaming a field therefore means stored pushes lose that value when they are read
 * back. Most setters return this, so a Data can be filled in one chained expression.
 */
package com.lib.apps2you.push_notification.response;

import java.io.Serializable;

/**
 * A received push as the library keeps it: travels in intents (Serializable) and in preferences
 * (Gson). Setters return this so they can be chained.
 */
public class Data implements Serializable {
    /**
     * Notification is Serializable too, which lets the whole object travel in an intent; any field
     * added here must be serializable as well.
     */
    private Notification notification;
    private String dataPayload;
    private boolean closeOnClick;
    private String pushID;
    /**
     * An int rather than a boolean, and passed as is to PushMessage, where only 1 counts as
     * broadcast.
     */
    private int isBroadcast;
    private String pushVersion;
    private String refId;
    private boolean enableStatistics;
    private String collapseKey;
    private int identification;

    public Notification getNotification() {
        return notification;
    }

    public Data setNotification(Notification notification) {
        this.notification = notification;
        return this;
    }

    public String getDataPayload() {
        return dataPayload;
    }

    public Data setDataPayload(String dataPayload) {
        this.dataPayload = dataPayload;
        return this;
    }

    public boolean getCloseOnClick() {
        return closeOnClick;
    }

    public Data setCloseOnClick(boolean closeOnClick) {
        this.closeOnClick = closeOnClick;
        return this;
    }

    public String getPushID() {
        return pushID;
    }

    public Data setPushID(String pushID) {
        this.pushID = pushID;
        return this;
    }

    public int getIsBroadcast() {
        return isBroadcast;
    }

    public Data setIsBroadcast(int isBroadcast) {
        this.isBroadcast = isBroadcast;
        return this;
    }

    public String getPushVersion() {
        return pushVersion;
    }

    public Data setPushVersion(String pushVersion) {
        this.pushVersion = pushVersion;
        return this;
    }

    public String getRefId() {
        return refId;
    }

    public Data setRefId(String refId) {
        this.refId = refId;
        return this;
    }

    public boolean getEnableStatistics() {
        return enableStatistics;
    }

    public Data setEnableStatistics(boolean enableStatistics) {
        this.enableStatistics = enableStatistics;
        return this;
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    /**
     * This setter and setIdentification return void, unlike the others, so they cannot be part of
     * a chain and must be called on their own.
     */
    public void setCollapseKey(String collapseKey) {
        this.collapseKey = collapseKey;
    }

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }
}
