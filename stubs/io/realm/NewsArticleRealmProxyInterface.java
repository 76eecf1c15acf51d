package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.NewsArticle
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface NewsArticleRealmProxyInterface {
    int realmGet$newsId();
    void realmSet$newsId(int newsId);
    String realmGet$newsTitle();
    void realmSet$newsTitle(String newsTitle);
    String realmGet$newsDate();
    void realmSet$newsDate(String newsDate);
    String realmGet$newsTime();
    void realmSet$newsTime(String newsTime);
    String realmGet$newsDateClassic();
    void realmSet$newsDateClassic(String newsDateClassic);
    String realmGet$newsThumbnail();
    void realmSet$newsThumbnail(String newsThumbnail);
    String realmGet$newsPicture();
    void realmSet$newsPicture(String newsPicture);
    String realmGet$newsDescription();
    void realmSet$newsDescription(String newsDescription);
    int realmGet$isVip();
    void realmSet$isVip(int isVip);
    int realmGet$isVideo();
    void realmSet$isVideo(int isVideo);
    String realmGet$newsThumbnailDefault();
    void realmSet$newsThumbnailDefault(String newsThumbnailDefault);
    String realmGet$newsPictureDefault();
    void realmSet$newsPictureDefault(String newsPictureDefault);
    long realmGet$dateTimeMs();
    void realmSet$dateTimeMs(long dateTimeMs);
    int realmGet$categoryId();
    void realmSet$categoryId(int categoryId);
    String realmGet$categoryTitle();
    void realmSet$categoryTitle(String categoryTitle);
    boolean realmGet$hasAd();
    void realmSet$hasAd(boolean hasAd);
    RealmList realmGet$icons();
    void realmSet$icons(RealmList icons);
    String realmGet$tag();
    void realmSet$tag(String tag);
    int realmGet$sortOrder();
    void realmSet$sortOrder(int sortOrder);
    boolean realmGet$enabled();
    void realmSet$enabled(boolean enabled);
}
