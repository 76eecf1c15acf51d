/*
 * Gson model of one push status report. Its fields are serialized under the server's key names
 * shown on each field.
 */
package com.lib.apps2you.push_notification.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A push status to report: 3 = received, 4 = clicked.
 */
public class PushMessage {
    @SerializedName("PushId")
    private String id;
    @SerializedName("StatusId")
    private int status;
    @SerializedName("IsBroadcast")
    private boolean broadcast;
    @SerializedName("StatusDate")
    private long time;
    @SerializedName("RefId")
    private String refId;
    @SerializedName("PushVersion")
    private String pushVersion;
    @SerializedName("RegistrationGuid")
    private String registrationGuid;

    /**
     * The broadcast flag arrives as an int, the form Data keeps for a received push, and is turned
     * into a boolean here.
     */
    public PushMessage(String id, int status, int isBroadcast, long time, String refId, String pushVersion, String registrationGuid) {
        this.id = id;
        this.status = status;
        // Only exactly 1 counts as broadcast, so 0, 2 or -1 all give false.
        this.broadcast = isBroadcast == 1;
        this.time = time;
        this.refId = refId;
        this.pushVersion = pushVersion;
        this.registrationGuid = registrationGuid;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public boolean isBroadcast() {
        return broadcast;
    }
}
