/*
 * Plain bean with two strings, SilentFrom and SilentTo, and a nullable Boolean HasTimeSet. Gson
 * maps it from the capitalised JSON keys, and Parceler in BEAN mode copies it through the
 * no-argument constructor, getters and setters.
 */
package com.lib.apps2you.push_notification.api.model;

import org.parceler.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Parcel(Parcel.Serialization.BEAN)
public class OfflineAvailability {
    @Expose
    @SerializedName("HasTimeSet")
    private Boolean HasTimeSet;

    @Expose
    @SerializedName("SilentFrom")
    private String SilentFrom;

    @Expose
    @SerializedName("SilentTo")
    private String SilentTo;

    public OfflineAvailability() {
    }

    public Boolean getHasTimeSet() {
        return HasTimeSet;
    }

    public String getSilentFrom() {
        return SilentFrom;
    }

    public String getSilentTo() {
        return SilentTo;
    }

    public void setHasTimeSet(Boolean hasTimeSet) {
        HasTimeSet = hasTimeSet;
    }

    public void setSilentFrom(String silentFrom) {
        SilentFrom = silentFrom;
    }

    public void setSilentTo(String silentTo) {
        SilentTo = silentTo;
    }
}
