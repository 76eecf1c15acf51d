/*
 * Holds one full article as Gson reads it from JSON and as Realm stores it. Each JSON key named in
 * a SerializedName annotation fills the matching field, and every field has a realmGet$ and
 * realmSet$ pair from the generated proxy interface. The public helpers at the end read and write
 * only through those pairs, so a managed Realm proxy that overrides them answers every helper
 * call, while a plain instance simply returns its fields. Besides the JSON fields it keeps a cache
 * string and one linked VideoSource, which callers attach with setCache and setVideo.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.ArticleDetailRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.SerializedName;

/**
 * Full article view. It shares many accessor names with NewsArticle.
 */
public class ArticleDetail extends RealmObject implements ArticleDetailRealmProxyInterface {

    /**
     * catId has no public helper; read it with realmGet$catId().
     */
    @SerializedName("CatId")
    private int catId;

    @SerializedName("CatTitle")
    private String catTitle;

    /**
     * On a plain instance a missing NewsId leaves newsId at 0, which callers cannot tell apart
     * from a real id of 0.
     */
    @SerializedName("NewsId")
    private int newsId;

    @SerializedName("NewsTitle")
    private String newsTitle;

    /**
     * newsDateTime, newsTime and newsDateClassic are kept as the raw JSON strings; nothing here
     * parses them, and only dateTimeMs carries the time as a number.
     */
    @SerializedName("NewsDateTime")
    private String newsDateTime;

    @SerializedName("NewsTime")
    private String newsTime;

    @SerializedName("NewsDateClassic")
    private String newsDateClassic;

    /**
     * Held as a long, so values above 2147483647, the int limit, still fit; getDateTimeMs returns
     * the value unchanged.
     */
    @SerializedName("DateTimeMS")
    private long dateTimeMs;

    @SerializedName("NewsThumbnail")
    private String newsThumbnail;

    @SerializedName("NewsPicture")
    private String newsPicture;

    /**
     * isVip and isVideo are int flags that stay 0 on a plain instance when their keys are absent;
     * only isVideo has a public helper, getIsVideo.
     */
    @SerializedName("IsVIP")
    private int isVip;

    @SerializedName("IsVideo")
    private int isVideo;

    /**
     * newsDescription is one of the few fields with a public setter, setNewsDescription, so
     * callers can replace the text after parsing.
     */
    @SerializedName("NewsDescription")
    private String newsDescription;

    @SerializedName("recType")
    private String recType;

    @SerializedName("recId")
    private String recId;

    @SerializedName("AuthorName")
    private String authorName;

    @SerializedName("SharingUrl")
    private String sharingUrl;

    @SerializedName("SubscriptionStatus")
    private String subscriptionStatus;

    @SerializedName("ArticleVersion")
    private String articleVersion;

    /**
     * Kept as a String, not a number, so getArticleBodyMinutesToRead hands back whatever text the
     * JSON held, or null when the key is absent.
     */
    @SerializedName("ArticleBodyMinutesToRead")
    private String articleBodyMinutesToRead;

    /**
     * cache and video carry no SerializedName value.
     */
    private String cache;
    /**
     * A single linked VideoSource, not a list; getVideo() can return null on a plain instance
     * where nothing set it, so check before reading through it.
     */
    private VideoSource video;

    // Public Life Cycle Methods
    public ArticleDetail()
    {
        // Only a generated Realm proxy subclass passes this check, and for it the object context
        // is injected here, before any accessor runs; an instance built with new or by Gson skips
        // it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }



    // Public Common Methods
    @Override
    public int realmGet$catId() {
        // Like every realmGet$/realmSet$ pair in this class, this only touches its field on a
        // plain instance; a managed proxy overrides it to use the stored data instead.
        return catId;
    }

    @Override
    public void realmSet$catId(int catId) {
        this.catId = catId;
    }

    @Override
    public String realmGet$catTitle() {
        return catTitle;
    }

    @Override
    public void realmSet$catTitle(String catTitle) {
        this.catTitle = catTitle;
    }

    @Override
    public int realmGet$newsId() {
        return newsId;
    }

    @Override
    public void realmSet$newsId(int newsId) {
        this.newsId = newsId;
    }

    @Override
    public String realmGet$newsTitle() {
        return newsTitle;
    }

    @Override
    public void realmSet$newsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    @Override
    public String realmGet$newsDateTime() { return newsDateTime; }

    @Override
    public void realmSet$newsDateTime(String newsDateTime) {
        this.newsDateTime = newsDateTime;
    }

    @Override
    public String realmGet$newsTime() {
        return newsTime;
    }

    @Override
    public void realmSet$newsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    @Override
    public String realmGet$newsDateClassic() {
        return newsDateClassic;
    }

    @Override
    public void realmSet$newsDateClassic(String newsDateClassic) {
        this.newsDateClassic = newsDateClassic;
    }

    @Override
    public long realmGet$dateTimeMs() {
        return dateTimeMs;
    }

    @Override
    public void realmSet$dateTimeMs(long dateTimeMs) {
        this.dateTimeMs = dateTimeMs;
    }

    @Override
    public String realmGet$newsThumbnail() {
        return newsThumbnail;
    }

    @Override
    public void realmSet$newsThumbnail(String newsThumbnail) {
        this.newsThumbnail = newsThumbnail;
    }

    @Override
    public String realmGet$newsPicture() {
        return newsPicture;
    }

    @Override
    public void realmSet$newsPicture(String newsPicture) {
        this.newsPicture = newsPicture;
    }

    @Override
    public int realmGet$isVip() {
        return isVip;
    }

    @Override
    public void realmSet$isVip(int isVip) {
        this.isVip = isVip;
    }

    @Override
    public int realmGet$isVideo() {
        // Returns int here, while VideoSource.realmGet$isVideo() returns an Integer that may be null.
        return isVideo;
    }

    @Override
    public void realmSet$isVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public void realmSet$newsDescription(String newsDescription) {
       this.newsDescription = newsDescription;
    }

    @Override
    public String realmGet$newsDescription() {
        return newsDescription;
    }

    @Override
    public String realmGet$recType() {
        return recType;
    }

    @Override
    public void realmSet$recType(String recType) {
        this.recType = recType;
    }

    @Override
    public String realmGet$recId() {
        return recId;
    }

    @Override
    public void realmSet$recId(String recId) {
        this.recId = recId;
    }

    @Override
    public String realmGet$authorName() {
        return authorName;
    }

    @Override
    public void realmSet$authorName(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public String realmGet$sharingUrl() {
        return sharingUrl;
    }

    @Override
    public void realmSet$sharingUrl(String sharingUrl) {
        this.sharingUrl = sharingUrl;
    }

    @Override
    public String realmGet$subscriptionStatus() {
        return subscriptionStatus;
    }

    @Override
    public void realmSet$subscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    @Override
    public String realmGet$articleVersion() {
        return articleVersion;
    }

    @Override
    public void realmSet$articleVersion(String articleVersion) {
        this.articleVersion = articleVersion;
    }

    @Override
    public String realmGet$articleBodyMinutesToRead() {
        return articleBodyMinutesToRead;
    }

    @Override
    public void realmSet$articleBodyMinutesToRead(String articleBodyMinutesToRead) {
        this.articleBodyMinutesToRead = articleBodyMinutesToRead;
    }


    /**
     * cache has a realmGet$/realmSet$ pair but only setCache as a public helper; read it back with
     * realmGet$cache().
     */
    @Override
    public void realmSet$cache(String cache) {
        this.cache = cache;
    }

    @Override
    public String realmGet$cache() {
        return cache;
    }

    @Override
    public void realmSet$video(VideoSource video) {
        this.video = video;
    }

    @Override
    public VideoSource realmGet$video() {
        return video;
    }

    // Public Helper Methods
    public String getNewsTitle() {
        // Helpers read through the accessors so a proxy subclass's overrides are used. The setters
        // below likewise go through realmSet$cache(), realmSet$newsDescription() and realmSet$video().
        return realmGet$newsTitle();
    }

    public String getNewsDescription() {
        return realmGet$newsDescription();
    }

    public String getSharingUrl() {
        return realmGet$sharingUrl();
    }

    public String getNewsPicture() {
        return realmGet$newsPicture();
    }

    public String getRecId() {
        return realmGet$recId();
    }

    public String getRecType() {
        return realmGet$recType();
    }

    public int getNewsId() {
        return realmGet$newsId();
    }

    public long getDateTimeMs() {
        return realmGet$dateTimeMs();
    }

    public String getSubscriptionStatus() {
        return realmGet$subscriptionStatus();
    }

    public String getCatTitle() {
        return realmGet$catTitle();
    }

    public String getArticleBodyMinutesToRead() {
        return realmGet$articleBodyMinutesToRead();
    }

    /**
     * Returns the article's own int flag, 0 when absent; it is separate from the Integer flag
     * inside getVideo(), and nothing here keeps the two in step.
     */
    public int getIsVideo() {
        return realmGet$isVideo();
    }

    public VideoSource getVideo() {
        return realmGet$video();
    }

    /**
     * setCache, setNewsDescription and setVideo are the only public setters; every other field
     * changes only through its realmSet$ method or through Gson.
     */
    public void setCache(String cache) {
        this.realmSet$cache(cache);
    }

    public void setNewsDescription(String description) {
        realmSet$newsDescription(description);
    }

    public void setVideo(VideoSource video) {
        realmSet$video(video);

    }
}
