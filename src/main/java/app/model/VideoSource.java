/*
 * Holds the video details linked from an article: a flag, Youtube and VOD link and key strings, an
 * expiry day count and a noAds value. Each is read from JSON and reachable through a
 * realmGet$/realmSet$ pair that a managed Realm proxy overrides. The boxed Integer fields let an
 * absent key stay null rather than become 0. Public helpers cover only some fields, and there are
 * no public setters.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.VideoSourceRealmProxyInterface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All seven fields are Integer or String, so each may be null. Unlike
 * ArticleDetail.realmGet$isVideo(), realmGet$isVideo() here returns Integer.
 */
public class VideoSource extends RealmObject implements VideoSourceRealmProxyInterface {

    @Expose
    @SerializedName("IsVideo")
    private Integer isVideo;

    @Expose
    @SerializedName("YoutubeLink")
    private String youtubeLink;

    @Expose
    @SerializedName("YoutubeKey")
    private String youtubeKey;

    @Expose
    @SerializedName("VODLink")
    private String vodLink;

    @Expose
    @SerializedName("VODKey")
    private String vodKey;

    /**
     * daysToExpire and noAds are Integer, so unboxing a null one into an int, as in int n =
     * getNoAds(), throws NullPointerException; test for null first.
     */
    @Expose
    @SerializedName("daysToExpire")
    private Integer daysToExpire;

    @Expose
    @SerializedName("noAds")
    private Integer noAds;

    // Public Life Cycle Methods

    public VideoSource()
    {
        // Injects the Realm object context only for a generated proxy subclass; a plain instance
        // starts with all seven fields null.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }



    // Public Common Methods
    @Override
    public Integer realmGet$isVideo() {
        return isVideo;
    }

    @Override
    public void realmSet$isVideo(Integer isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public String realmGet$youtubeLink() {
        return youtubeLink;
    }

    @Override
    public void realmSet$youtubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    @Override
    public String realmGet$youtubeKey() {
        return youtubeKey;
    }

    @Override
    public void realmSet$youtubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }

    @Override
    public String realmGet$vodLink() {
        return vodLink;
    }

    @Override
    public void realmSet$vodLink(String vodLink) {
        this.vodLink = vodLink;
    }

    @Override
    public String realmGet$vodKey() {
        return vodKey;
    }

    @Override
    public void realmSet$vodKey(String vodKey) {
        this.vodKey = vodKey;
    }

    @Override
    public Integer realmGet$daysToExpire() {
        return daysToExpire;
    }

    @Override
    public void realmSet$daysToExpire(Integer daysToExpire) {
        this.daysToExpire = daysToExpire;
    }

    @Override
    public Integer realmGet$noAds() {
        return noAds;
    }

    @Override
    public void realmSet$noAds(Integer noAds) {
        this.noAds = noAds;
    }

    // Public Helper Methods

    public Integer getIsVideo() {
        // Returns the Integer as is, so an absent IsVideo key gives null here, where
        // ArticleDetail.getIsVideo gives 0.
        return realmGet$isVideo();
    }

    /**
     * There is no helper for youtubeLink or daysToExpire; use realmGet$youtubeLink() and
     * realmGet$daysToExpire().
     */
    public String getYoutubeKey() {
        return realmGet$youtubeKey();
    }

    public String getVodLink() {
        return realmGet$vodLink();
    }

    public String getVodKey() {
        return realmGet$vodKey();
    }

    public Integer getNoAds() {
        return realmGet$noAds();
    }

}
