package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.StreamUrls
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface StreamUrlsRealmProxyInterface {
    String realmGet$watchLiveSlowUrl();
    void realmSet$watchLiveSlowUrl(String watchLiveSlowUrl);
    String realmGet$listenLiveSlowUrl();
    void realmSet$listenLiveOtherUrl(String listenLiveOtherUrl);
    void realmSet$listenLiveUrl(String listenLiveUrl);
    void realmSet$listenWpstreamUrl(String listenWpstreamUrl);
    void realmSet$watchWpstreamUrl(String watchWpstreamUrl);
    String realmGet$watchLiveOtherUrl();
    String realmGet$listenLiveUrl();
    void realmSet$listenLiveSlowUrl(String listenLiveSlowUrl);
    void realmSet$watchLiveOtherUrl(String watchLiveOtherUrl);
    String realmGet$watchWpstreamUrl();
    String realmGet$listenLiveOtherUrl();
    String realmGet$listenWpstreamUrl();
}
