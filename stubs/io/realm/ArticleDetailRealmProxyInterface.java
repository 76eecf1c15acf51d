/*
 * Pairs a realmGet$ reader with a realmSet$ writer of the same type for each field name, mostly
 * ints and Strings plus the long dateTimeMs and the VideoSource video.
 */
package io.realm;

import app.model.VideoSource;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.ArticleDetail
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface ArticleDetailRealmProxyInterface {
    int realmGet$catId();
    void realmSet$catId(int catId);
    String realmGet$catTitle();
    void realmSet$catTitle(String catTitle);
    int realmGet$newsId();
    void realmSet$newsId(int newsId);
    String realmGet$newsTitle();
    void realmSet$newsTitle(String newsTitle);
    String realmGet$newsDateTime();
    void realmSet$newsDateTime(String newsDateTime);
    String realmGet$newsTime();
    void realmSet$newsTime(String newsTime);
    String realmGet$newsDateClassic();
    void realmSet$newsDateClassic(String newsDateClassic);
    long realmGet$dateTimeMs();
    void realmSet$dateTimeMs(long dateTimeMs);
    String realmGet$newsThumbnail();
    void realmSet$newsThumbnail(String newsThumbnail);
    String realmGet$newsPicture();
    void realmSet$newsPicture(String newsPicture);
    int realmGet$isVip();
    void realmSet$isVip(int isVip);
    int realmGet$isVideo();
    void realmSet$isVideo(int isVideo);
    void realmSet$newsDescription(String newsDescription);
    String realmGet$newsDescription();
    String realmGet$recType();
    void realmSet$recType(String recType);
    String realmGet$recId();
    void realmSet$recId(String recId);
    String realmGet$authorName();
    void realmSet$authorName(String authorName);
    String realmGet$sharingUrl();
    void realmSet$sharingUrl(String sharingUrl);
    String realmGet$subscriptionStatus();
    void realmSet$subscriptionStatus(String subscriptionStatus);
    String realmGet$articleVersion();
    void realmSet$articleVersion(String articleVersion);
    String realmGet$articleBodyMinutesToRead();
    void realmSet$articleBodyMinutesToRead(String articleBodyMinutesToRead);
    void realmSet$cache(String cache);
    String realmGet$cache();
    void realmSet$video(VideoSource video);
    VideoSource realmGet$video();
}
