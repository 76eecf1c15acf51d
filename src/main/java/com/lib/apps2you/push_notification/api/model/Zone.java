/*
 * Data holder for a zone record, exchanged as JSON through Gson and moved between components
 * through Zone$$Parcelable. It carries a location as latitude and longitude with a long diameter,
 * a name, identity and tags, and request context strings such as device, token, language, app
 * version, channel, platform, IP address and user agent. Values can be set through the full
 * constructor, plain setters, or chained with methods that return the same instance.
 */
package com.lib.apps2you.push_notification.api.model;

import org.parceler.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Parcel(Parcel.Serialization.BEAN)
public class Zone {

    @Expose
    @SerializedName("Diameter")
    private long diameter;
    @Expose
    @SerializedName("Identity")
    private String identity;
    @Expose
    @SerializedName("LanguageTag")
    private String languageTag;
    /**
     * The primitive doubles and the long diameter stay 0 when the JSON omits them, whereas the
     * String fields stay null.
     */
    @Expose
    @SerializedName("Latitude")
    private double latitude;
    @Expose
    @SerializedName("Longitude")
    private double longitude;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Tag")
    private String tag;
    @Expose
    @SerializedName("AppGuid")
    private String appGuid;
    @Expose
    @SerializedName("Token")
    private String token;
    @Expose
    @SerializedName("DeviceID")
    private String deviceID;
    @Expose
    @SerializedName("LanguageCode")
    private String languageCode;
    /**
     * The JSON key APP_Version differs from the field name; the annotation, not the field name,
     * decides the key on the wire.
     */
    @Expose
    @SerializedName("APP_Version")
    private String aPPVersion;
    @Expose
    @SerializedName("ChannelTag")
    private String channelTag;
    @Expose
    @SerializedName("PlatformTag")
    private String platformTag;
    @Expose
    @SerializedName("Action")
    private String action;
    @Expose
    @SerializedName("IPAddress")
    private String iPAddress;
    @Expose
    @SerializedName("UserAgent")
    private String userAgent;
    @Expose
    @SerializedName("CorrelationID")
    private String correlationID;

    /**
     * Zone$$Parcelable.read creates instances with this constructor and then calls the setters, so
     * it has to stay public and take no arguments.
     */
    public Zone() {
    }

    /**
     * Parameters follow the field declaration order, not the parcel order used in
     * Zone$$Parcelable. latitude and longitude are adjacent doubles here, so swapping them at a
     * call site would still compile.
     */
    public Zone(long diameter, String identity, String languageTag, double latitude, double longitude, String name, String tag, String appGuid, String token, String deviceID, String languageCode, String aPPVersion, String channelTag, String platformTag, String action, String iPAddress, String userAgent, String correlationID) {
        this.diameter = diameter;
        this.identity = identity;
        this.languageTag = languageTag;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.tag = tag;
        this.appGuid = appGuid;
        this.token = token;
        this.deviceID = deviceID;
        this.languageCode = languageCode;
        this.aPPVersion = aPPVersion;
        this.channelTag = channelTag;
        this.platformTag = platformTag;
        this.action = action;
        this.iPAddress = iPAddress;
        this.userAgent = userAgent;
        this.correlationID = correlationID;
    }

    public String getAPPVersion() {
        return aPPVersion;
    }

    public String getAction() {
        return action;
    }

    public String getAppGuid() {
        return appGuid;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public String getCorrelationID() {
        return correlationID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public long getDiameter() {
        return diameter;
    }

    public String getIPAddress() {
        return iPAddress;
    }

    /**
     * Never returns null: a null identity comes back as an empty string. Zone$$Parcelable writes
     * that empty string too, so after a parcel round trip the field holds empty instead of null.
     */
    public String getIdentity() {
        return identity == null ? "" : identity;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPlatformTag() {
        return platformTag;
    }

    public String getTag() {
        return tag;
    }

    public String getToken() {
        return token;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setAPPVersion(String aPPVersion) {
        this.aPPVersion = aPPVersion;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    public void setCorrelationID(String correlationID) {
        this.correlationID = correlationID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDiameter(long diameter) {
        this.diameter = diameter;
    }

    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    /**
     * Stores null as given; only the getter substitutes an empty string. Gson, which reads the
     * field directly, still sees null and by default leaves the key out.
     */
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageTag(String languageTag) {
        this.languageTag = languageTag;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatformTag(String platformTag) {
        this.platformTag = platformTag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Each with method assigns the same field as the matching setter and returns this, so it
     * changes the current Zone rather than making a copy. For example, new
     * Zone().withName(n).withTag(t) gives one object with both fields set.
     */
    public Zone withAPPVersion(String aPPVersion) {
        this.aPPVersion = aPPVersion;
        return this;
    }

    public Zone withAction(String action) {
        this.action = action;
        return this;
    }

    public Zone withAppGuid(String appGuid) {
        this.appGuid = appGuid;
        return this;
    }

    public Zone withChannelTag(String channelTag) {
        this.channelTag = channelTag;
        return this;
    }

    public Zone withCorrelationID(String correlationID) {
        this.correlationID = correlationID;
        return this;
    }

    public Zone withDeviceID(String deviceID) {
        this.deviceID = deviceID;
        return this;
    }

    public Zone withDiameter(long diameter) {
        this.diameter = diameter;
        return this;
    }

    public Zone withIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
        return this;
    }

    /**
     * Passing null is allowed here; getIdentity will then report an empty string.
     */
    public Zone withIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    public Zone withLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public Zone withLanguageTag(String languageTag) {
        this.languageTag = languageTag;
        return this;
    }

    /**
     * Latitude and longitude are stored as given with no range check, so values outside -90..90 or
     * -180..180 are kept.
     */
    public Zone withLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Zone withLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Zone withName(String name) {
        this.name = name;
        return this;
    }

    public Zone withPlatformTag(String platformTag) {
        this.platformTag = platformTag;
        return this;
    }

    public Zone withTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Zone withToken(String token) {
        this.token = token;
        return this;
    }

    public Zone withUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }
}
