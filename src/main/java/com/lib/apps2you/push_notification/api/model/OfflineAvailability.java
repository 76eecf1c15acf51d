package com.lib.apps2you.push_notification.api.model;

import org.parceler.Parcel;

import s2.Exposed;
import s2.ApiField;

/**
 * BEAN serialization goes through the getters and setters, so the public no-argument constructor
 * and every accessor pair must stay.
 */
@Parcel(Parcel.Serialization.BEAN)
public class OfflineAvailability {
    /**
     * Boxed, so an unset value stays null; the parcel wrapper keeps null apart from false.
     */
    @Exposed
    @ApiField("HasTimeSet")
    private Boolean HasTimeSet;

    @Exposed
    @ApiField("SilentFrom")
    private String SilentFrom;

    @Exposed
    @ApiField("SilentTo")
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
