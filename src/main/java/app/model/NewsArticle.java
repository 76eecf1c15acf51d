/*
 * Holds one news list item read from JSON, including a nested list of IconEntry objects under
 * Icons and a boolean hasAd flag. It also has three local fields, tag, sortOrder and enabled, that
 * have no JSON key. Every field has a realmGet$/realmSet$ pair, and the public helpers read
 * through them so a managed Realm proxy answers in place of the fields. toString returns the title
 * through getNewsTitle, so string conversion of the object shows its title. Only enabled has a
 * public setter; the rest change through Gson or their realmSet$ methods.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.NewsArticleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.SerializedName;

/**
 * News list item. It overlaps with ArticleDetail, but there the date and description use the SerializedName
 * values NewsDateTime and NewsDescription instead of NewsDate and NewsDesc.
 */
public class NewsArticle extends RealmObject implements NewsArticleRealmProxyInterface {

    /**
     * A missing NewsId leaves newsId at 0 on a plain instance.
     */
    @SerializedName("NewsId")
    private int newsId;

    @SerializedName("NewsTitle")
    private String newsTitle;

    /**
     * newsDate, newsTime and newsDateClassic stay raw strings; dateTimeMs is the only numeric
     * time, and the helpers return each value unchanged.
     */
    @SerializedName("NewsDate")
    private String newsDate;

    @SerializedName("NewsTime")
    private String newsTime;

    @SerializedName("NewsDateClassic")
    private String newsDateClassic;

    @SerializedName("NewsThumbnail")
    private String newsThumbnail;

    @SerializedName("NewsPicture")
    private String newsPicture;

    /**
     * The JSON key is NewsDesc, and this field has no public getter; read it with
     * realmGet$newsDescription().
     */
    @SerializedName("NewsDesc")
    private String newsDescription;

    @SerializedName("IsVIP")
    private int isVip;

    /**
     * isVideo, categoryId, categoryTitle and hasAd have no public helper; read them through their
     * realmGet$ methods.
     */
    @SerializedName("IsVideo")
    private int isVideo;

    /**
     * The Default thumbnail and picture are separate from newsThumbnail and newsPicture, and
     * nothing here falls back from one to the other, so callers choose which to show.
     */
    @SerializedName("NewsThumbnailDefault")
    private String newsThumbnailDefault;

    @SerializedName("NewsPictureDefault")
    private String newsPictureDefault;

    @SerializedName("DateTimeMS")
    private long dateTimeMs;

    @SerializedName("CategoryID")
    private int categoryId;

    @SerializedName("CategoryTitle")
    private String categoryTitle;

    /**
     * An absent hasAd key leaves the flag false on a plain instance.
     */
    @SerializedName("hasAd")
    private boolean hasAd;

    /**
     * On a plain instance icons is null when the Icons key is absent, so callers of getIcons must
     * null-check before iterating.
     */
    @SerializedName("Icons")
    private RealmList<IconEntry> icons;

    /**
     * These three carry no SerializedName value and are changed through realmSet$tag(),
     * realmSet$sortOrder() and realmSet$enabled() or setEnabled.
     */
    private String tag;
    /**
     * sortOrder defaults to 0 and enabled to false on a plain instance, so a freshly parsed
     * article reads as disabled until setEnabled(true) or realmSet$enabled(true) runs.
     */
    private int sortOrder;
    private boolean enabled;

    public NewsArticle(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each realmGet$/realmSet$ pair below reads or writes only its own field on a plain instance;
     * a managed proxy overrides them.
     */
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
    public String realmGet$newsDate() {
        return newsDate;
    }

    @Override
    public void realmSet$newsDate(String newsDate) {
        this.newsDate = newsDate;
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
    public String realmGet$newsDescription() {
        return newsDescription;
    }

    @Override
    public void realmSet$newsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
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
        return isVideo;
    }

    @Override
    public void realmSet$isVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public String realmGet$newsThumbnailDefault() {
        return newsThumbnailDefault;
    }

    @Override
    public void realmSet$newsThumbnailDefault(String newsThumbnailDefault) {
        this.newsThumbnailDefault = newsThumbnailDefault;
    }

    @Override
    public String realmGet$newsPictureDefault() {
        return newsPictureDefault;
    }

    @Override
    public void realmSet$newsPictureDefault(String newsPictureDefault) {
        this.newsPictureDefault = newsPictureDefault;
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
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String realmGet$categoryTitle() {
        return categoryTitle;
    }

    @Override
    public void realmSet$categoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    @Override
    public boolean realmGet$hasAd() {
        return hasAd;
    }

    @Override
    public void realmSet$hasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    @Override
    public RealmList realmGet$icons() {
        return icons;
    }

    @Override
    public void realmSet$icons(RealmList icons) {
        this.icons = icons;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean realmGet$enabled() {
        return enabled;
    }

    @Override
    public void realmSet$enabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Public Helper Methods
    public String getNewsTitle() {
        return realmGet$newsTitle();
    }

    public int getNewsId() {
        return realmGet$newsId();
    }

    public String getNewsDate() {
        return realmGet$newsDate();
    }

    public String getNewsTime() {
        return realmGet$newsTime();
    }

    public String getNewsDateClassic() {
        return realmGet$newsDateClassic();
    }

    public String getNewsThumbnail() {
        return realmGet$newsThumbnail();
    }

    public String getNewsPicture() {
        return realmGet$newsPicture();
    }

    public int getIsVip() {
        return realmGet$isVip();
    }

    public String getNewsThumbnailDefault() {
        return realmGet$newsThumbnailDefault();
    }

    public String getNewsPictureDefault() {
        return realmGet$newsPictureDefault();
    }

    public long getDateTimeMs() {
        return realmGet$dateTimeMs();
    }

    public RealmList<IconEntry> getIcons() {
        return realmGet$icons();
    }

    /**
     * isEnabled and setEnabled wrap realmGet$enabled and realmSet$enabled; enabled is the only
     * local field with helpers in both directions.
     */
    public boolean isEnabled() {
        return realmGet$enabled();
    }

    public void setEnabled(boolean enabled) {
        realmSet$enabled(enabled);
    }

    /**
     * Returns null, not text, when the title is absent, so callers that display the object must
     * handle null.
     */
    @Override
    public String toString() {
        return getNewsTitle();
    }
}
