package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.VideoSource
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface VideoSourceRealmProxyInterface {
    Integer realmGet$isVideo();
    void realmSet$isVideo(Integer isVideo);
    String realmGet$youtubeLink();
    void realmSet$youtubeLink(String youtubeLink);
    String realmGet$youtubeKey();
    void realmSet$youtubeKey(String youtubeKey);
    String realmGet$vodLink();
    void realmSet$vodLink(String vodLink);
    String realmGet$vodKey();
    void realmSet$vodKey(String vodKey);
    Integer realmGet$daysToExpire();
    void realmSet$daysToExpire(Integer daysToExpire);
    Integer realmGet$noAds();
    void realmSet$noAds(Integer noAds);
}
