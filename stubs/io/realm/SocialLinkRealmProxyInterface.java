package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.SocialLink
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface SocialLinkRealmProxyInterface {
    String d();
    void c(String title);
    String J();
    void f0(String link);
    String P0();
    void p2(String key);
}
