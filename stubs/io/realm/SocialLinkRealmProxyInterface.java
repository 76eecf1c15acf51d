package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.SocialLink
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface SocialLinkRealmProxyInterface {
    String realmGet$title();
    void realmSet$title(String title);
    String realmGet$link();
    void realmSet$link(String link);
    String realmGet$key();
    void realmSet$key(String key);
}
