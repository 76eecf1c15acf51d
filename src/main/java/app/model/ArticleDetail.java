package app.model;

import io.realm.RealmObject;
import io.realm.ArticleDetailRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.SerializedName;

/**
 * Full article view. It shares many accessor names with NewsArticle, but here dateTimeMs is read
 * with O0() and I1() rather than y() and w(). The description is read with z2() and Q0() rather
 * than F2() and a2().
 */
public class ArticleDetail extends RealmObject implements ArticleDetailRealmProxyInterface {

    @SerializedName("CatId")
    private int catId;

    @SerializedName("CatTitle")
    private String catTitle;

    @SerializedName("NewsId")
    private int newsId;

    @SerializedName("NewsTitle")
    private String newsTitle;

    /**
     * Keyed NewsDateTime here, whereas NewsArticle keeps NewsDate, so the two date fields do not
     * line up by name.
     */
    @SerializedName("NewsDateTime")
    private String newsDateTime;

    @SerializedName("NewsTime")
    private String newsTime;

    @SerializedName("NewsDateClassic")
    private String newsDateClassic;

    @SerializedName("DateTimeMS")
    private long dateTimeMs;

    @SerializedName("NewsThumbnail")
    private String newsThumbnail;

    @SerializedName("NewsPicture")
    private String newsPicture;

    @SerializedName("IsVIP")
    private int isVip;

    @SerializedName("IsVideo")
    private int isVideo;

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
     * Kept as a String; no numeric check happens here, so callers must parse it before treating it
     * as a number.
     */
    @SerializedName("ArticleBodyMinutesToRead")
    private String articleBodyMinutesToRead;

    /**
     * cache and video carry no SerializedName value. cache is held by the a() and b() pair that NewsArticle
     * uses for tag.
     */
    private String cache;
    private VideoSource video;

    // Public Life Cycle Methods
    public ArticleDetail()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }



    // Public Common Methods
    @Override
    public int B() {
        // B() and o0() hold catId here but sortOrder in NewsArticle.
        return catId;
    }

    @Override
    public void o0(int catId) {
        this.catId = catId;
    }

    @Override
    public String e2() {
        return catTitle;
    }

    @Override
    public void C2(String catTitle) {
        this.catTitle = catTitle;
    }

    @Override
    public int c0() {
        return newsId;
    }

    @Override
    public void W(int newsId) {
        this.newsId = newsId;
    }

    @Override
    public String S() {
        return newsTitle;
    }

    @Override
    public void t0(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    @Override
    public String y0() { return newsDateTime; }

    @Override
    public void i1(String newsDateTime) {
        this.newsDateTime = newsDateTime;
    }

    @Override
    public String I() {
        return newsTime;
    }

    @Override
    public void i0(String newsTime) {
        this.newsTime = newsTime;
    }

    @Override
    public String U() {
        return newsDateClassic;
    }

    @Override
    public void O(String newsDateClassic) {
        this.newsDateClassic = newsDateClassic;
    }

    @Override
    public long O0() {
        return dateTimeMs;
    }

    @Override
    public void I1(long dateTimeMs) {
        this.dateTimeMs = dateTimeMs;
    }

    @Override
    public String l0() {
        return newsThumbnail;
    }

    @Override
    public void N(String newsThumbnail) {
        this.newsThumbnail = newsThumbnail;
    }

    @Override
    public String F() {
        return newsPicture;
    }

    @Override
    public void R(String newsPicture) {
        this.newsPicture = newsPicture;
    }

    @Override
    public int m0() {
        return isVip;
    }

    @Override
    public void L(int isVip) {
        this.isVip = isVip;
    }

    @Override
    public int f() {
        // Returns int here, while VideoSource.f() returns an Integer that may be null.
        return isVideo;
    }

    @Override
    public void g(int isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public void Q0(String newsDescription) {
       this.newsDescription = newsDescription;
    }

    @Override
    public String z2() {
        return newsDescription;
    }

    @Override
    public String k() {
        return recType;
    }

    @Override
    public void s(String recType) {
        this.recType = recType;
    }

    @Override
    public String x() {
        return recId;
    }

    @Override
    public void D(String recId) {
        this.recId = recId;
    }

    @Override
    public String r2() {
        return authorName;
    }

    @Override
    public void G0(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public String q() {
        return sharingUrl;
    }

    @Override
    public void r(String sharingUrl) {
        this.sharingUrl = sharingUrl;
    }

    @Override
    public String J1() {
        return subscriptionStatus;
    }

    @Override
    public void c2(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    @Override
    public String V1() {
        return articleVersion;
    }

    @Override
    public void G2(String articleVersion) {
        this.articleVersion = articleVersion;
    }

    @Override
    public String E2() {
        return articleBodyMinutesToRead;
    }

    @Override
    public void I2(String articleBodyMinutesToRead) {
        this.articleBodyMinutesToRead = articleBodyMinutesToRead;
    }


    @Override
    public void a(String cache) {
        this.cache = cache;
    }

    @Override
    public String b() {
        return cache;
    }

    @Override
    public void K(VideoSource video) {
        this.video = video;
    }

    @Override
    public VideoSource b0() {
        return video;
    }

    // Public Helper Methods
    public String getNewsTitle() {
        // Helpers read through the accessors so a proxy subclass's overrides are used. The setters
        // below likewise go through a(), Q0() and K().
        return S();
    }

    public String getNewsDescription() {
        return z2();
    }

    public String getSharingUrl() {
        return q();
    }

    public String getNewsPicture() {
        return F();
    }

    public String getRecId() {
        return x();
    }

    public String getRecType() {
        return k();
    }

    public int getNewsId() {
        return c0();
    }

    public long getDateTimeMs() {
        return O0();
    }

    public String getSubscriptionStatus() {
        return J1();
    }

    public String getCatTitle() {
        return e2();
    }

    public String getArticleBodyMinutesToRead() {
        return E2();
    }

    public int getIsVideo() {
        return f();
    }

    public VideoSource getVideo() {
        return b0();
    }

    public void setCache(String cache) {
        this.a(cache);
    }

    public void setNewsDescription(String description) {
        Q0(description);
    }

    public void setVideo(VideoSource video) {
        K(video);

    }
}
