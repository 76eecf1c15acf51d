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

    @SerializedName("NewsId")
    private int newsId;

    @SerializedName("NewsTitle")
    private String newsTitle;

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

    @SerializedName("NewsDesc")
    private String newsDescription;

    /**
     * IsVIP and IsVideo are kept as raw ints. getIsVip hands back the number, so any truth test is
     * the caller's own comparison.
     */
    @SerializedName("IsVIP")
    private int isVip;

    @SerializedName("IsVideo")
    private int isVideo;

    @SerializedName("NewsThumbnailDefault")
    private String newsThumbnailDefault;

    @SerializedName("NewsPictureDefault")
    private String newsPictureDefault;

    /**
     * Stored as long: a value such as 1,700,000,000,000 is far past the int limit of
     * 2,147,483,647.
     */
    @SerializedName("DateTimeMS")
    private long dateTimeMs;

    @SerializedName("CategoryID")
    private int categoryId;

    @SerializedName("CategoryTitle")
    private String categoryTitle;

    @SerializedName("hasAd")
    private boolean hasAd;

    @SerializedName("Icons")
    private RealmList<IconEntry> icons;

    /**
     * These three carry no SerializedName value and are changed through a(), o0() and k1() or setEnabled.
     */
    private String tag;
    private int sortOrder;
    private boolean enabled;

    public NewsArticle(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public String B1() {
        return newsDate;
    }

    @Override
    public void g1(String newsDate) {
        this.newsDate = newsDate;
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
    public String F2() {
        return newsDescription;
    }

    @Override
    public void a2(String newsDescription) {
        this.newsDescription = newsDescription;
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
        return isVideo;
    }

    @Override
    public void g(int isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public String C1() {
        return newsThumbnailDefault;
    }

    @Override
    public void L1(String newsThumbnailDefault) {
        this.newsThumbnailDefault = newsThumbnailDefault;
    }

    @Override
    public String h1() {
        return newsPictureDefault;
    }

    @Override
    public void w0(String newsPictureDefault) {
        this.newsPictureDefault = newsPictureDefault;
    }

    @Override
    public long y() {
        return dateTimeMs;
    }

    @Override
    public void w(long dateTimeMs) {
        this.dateTimeMs = dateTimeMs;
    }

    @Override
    public int Y1() {
        return categoryId;
    }

    @Override
    public void E0(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String v() {
        return categoryTitle;
    }

    @Override
    public void o(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    @Override
    public boolean T1() {
        return hasAd;
    }

    @Override
    public void K1(boolean hasAd) {
        this.hasAd = hasAd;
    }

    /**
     * Raw RealmList; getIcons adds the IconEntry element type unchecked, so a wrong element type
     * would fail only where an element is used.
     */
    @Override
    public RealmList J2() {
        return icons;
    }

    @Override
    public void S0(RealmList icons) {
        this.icons = icons;
    }

    /**
     * b() and a() hold tag here, while the same pair holds cache in ArticleDetail and token in
     * MenuConfig.
     */
    @Override
    public String b() {
        return tag;
    }

    @Override
    public void a(String tag) {
        this.tag = tag;
    }

    /**
     * B() and o0() hold sortOrder here but catId in ArticleDetail, so check which class you have
     * before relying on them.
     */
    @Override
    public int B() {
        return sortOrder;
    }

    @Override
    public void o0(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean A0() {
        return enabled;
    }

    @Override
    public void k1(boolean enabled) {
        this.enabled = enabled;
    }

    // Public Helper Methods
    public String getNewsTitle() {
        return S();
    }

    public int getNewsId() {
        return c0();
    }

    public String getNewsDate() {
        return B1();
    }

    public String getNewsTime() {
        return I();
    }

    public String getNewsDateClassic() {
        return U();
    }

    public String getNewsThumbnail() {
        return l0();
    }

    public String getNewsPicture() {
        return F();
    }

    public int getIsVip() {
        return m0();
    }

    public String getNewsThumbnailDefault() {
        return C1();
    }

    public String getNewsPictureDefault() {
        return h1();
    }

    public long getDateTimeMs() {
        return y();
    }

    public RealmList<IconEntry> getIcons() {
        return J2();
    }

    public boolean isEnabled() {
        return A0();
    }

    public void setEnabled(boolean enabled) {
        k1(enabled);
    }

    @Override
    public String toString() {
        return getNewsTitle();
    }
}
