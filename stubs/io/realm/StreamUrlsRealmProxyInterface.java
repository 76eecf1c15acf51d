package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.StreamUrls
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface StreamUrlsRealmProxyInterface {
    String realmGet$watchLiveSlowUrl();
    void realmSet$watchLiveSlowUrl(String realmGet$watchLiveSlowUrl);
    String realmGet$listenLiveSlowUrl();
    void realmSet$listenLiveOtherUrl(String realmGet$listenLiveOtherUrl);
    void realmSet$listenLiveUrl(String realmGet$listenLiveUrl);
    void realmSet$listenWpstreamUrl(String realmGet$listenWpstreamUrl);
    void realmSet$watchWpstreamUrl(String realmGet$watchWpstreamUrl);
    String realmGet$watchLiveOtherUrl();
    String realmGet$listenLiveUrl();
    void realmSet$listenLiveSlowUrl(String realmGet$listenLiveSlowUrl);
    void realmSet$watchLiveOtherUrl(String realmGet$watchLiveOtherUrl);
    String realmGet$watchWpstreamUrl();
    String realmGet$listenLiveOtherUrl();
    String realmGet$listenWpstreamUrl();
}
