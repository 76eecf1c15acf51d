package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.VideoSourceRealmProxyInterface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All seven fields are Integer or String, so each may be null. Unlike ArticleDetail.f(), f() here
 * returns Integer.
 */
public class VideoSource extends RealmObject implements VideoSourceRealmProxyInterface {

    /**
     * Integer rather than int: assigning a null isVideo, daysToExpire or noAds to an int throws
     * NullPointerException on unboxing.
     */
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

    @Expose
    @SerializedName("daysToExpire")
    private Integer daysToExpire;

    @Expose
    @SerializedName("noAds")
    private Integer noAds;

    // Public Life Cycle Methods

    public VideoSource()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }



    // Public Common Methods
    @Override
    public Integer f() {
        return isVideo;
    }

    @Override
    public void N1(Integer isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public String u0() {
        return youtubeLink;
    }

    @Override
    public void X(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    @Override
    public String p() {
        return youtubeKey;
    }

    @Override
    public void i(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }

    @Override
    public String T() {
        return vodLink;
    }

    @Override
    public void k0(String vodLink) {
        this.vodLink = vodLink;
    }

    @Override
    public String u() {
        return vodKey;
    }

    @Override
    public void t(String vodKey) {
        this.vodKey = vodKey;
    }

    @Override
    public Integer w1() {
        return daysToExpire;
    }

    @Override
    public void E1(Integer daysToExpire) {
        this.daysToExpire = daysToExpire;
    }

    @Override
    public Integer v1() {
        return noAds;
    }

    @Override
    public void R1(Integer noAds) {
        this.noAds = noAds;
    }

    // Public Helper Methods

    public Integer getIsVideo() {
        return f();
    }

    /**
     * There is no helper for youtubeLink or daysToExpire; use u0() and w1().
     */
    public String getYoutubeKey() {
        return p();
    }

    public String getVodLink() {
        return T();
    }

    public String getVodKey() {
        return u();
    }

    public Integer getNoAds() {
        // Returns the boxed value; compare with equals or check for null before unboxing.
        return v1();
    }

}
