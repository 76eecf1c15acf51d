/*
 * Holds one schedule entry that Gson reads from JSON keys such as Show Title and Episode ID. It
 * has only getters, so nothing in the class changes the values after parsing. The ids are int,
 * while the start time, now-showing and promo values stay unparsed strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain class, not a RealmObject, so getters read the fields directly. Its SerializedName values contain
 * spaces, such as Show ID and Now Showing, and do not follow the field names.
 */
public class ShowSchedule {

    /**
     * An absent Show ID or Episode ID leaves 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("Show ID")
    private int showId;

    @SerializedName("Show Title")
    private String showTitle;

    @SerializedName("Episode ID")
    private int episodeId;

    @SerializedName("Episode Title")
    private String episodeTitle;

    @SerializedName("Show Start Time")
    private String showStartTime;

    @SerializedName("Thumbnail")
    private String thumbnail;

    @SerializedName("Now Showing")
    private String nowShowing;

    /**
     * PromoVideoType is returned as text; no code here uses it to choose between promoYoutube and
     * promoItWorks.
     */
    @SerializedName("PromoVideoType")
    private String promoVideoType;

    @SerializedName("PromoYoutube")
    private String promoYoutube;

    @SerializedName("PromoITWorks")
    private String promoItWorks;

    public int getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public String getNowShowing() {
        return nowShowing;
    }

    public String getPromoItWorks() {
        return promoItWorks;
    }

    public String getPromoVideoType() {
        return promoVideoType;
    }

    public String getPromoYoutube() {
        return promoYoutube;
    }

    public int getShowId() {
        return showId;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
