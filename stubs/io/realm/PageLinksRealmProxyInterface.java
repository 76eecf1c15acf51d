package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.PageLinks
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface PageLinksRealmProxyInterface {
    void realmSet$previousPage(int previousPage);
    void realmSet$nextPage(int nextPage);
    int realmGet$previousPage();
    int realmGet$nextPage();
}
