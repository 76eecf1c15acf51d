package app.model;

import s2.c_2;

/**
 * Plain class, not a RealmObject, so getters read the fields directly. Its c_2 values contain
 * spaces, such as Show ID and Now Showing, and do not follow the field names.
 */
public class ShowSchedule {

    @c_2("Show ID")
    private int showId;

    @c_2("Show Title")
    private String showTitle;

    @c_2("Episode ID")
    private int episodeId;

    @c_2("Episode Title")
    private String episodeTitle;

    @c_2("Show Start Time")
    private String showStartTime;

    @c_2("Thumbnail")
    private String thumbnail;

    @c_2("Now Showing")
    private String nowShowing;

    @c_2("PromoVideoType")
    private String promoVideoType;

    @c_2("PromoYoutube")
    private String promoYoutube;

    @c_2("PromoITWorks")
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
