package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.MenuConfig
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface MenuConfigRealmProxyInterface {
    RealmList realmGet$webViewLinks();
    RealmList realmGet$showsMenu();
    void realmSet$token(String token);
    String realmGet$token();
    void realmSet$showsMenu(RealmList showsMenu);
    void realmSet$newsMenuReports(RealmList newsMenuReports);
    RealmList realmGet$newsMenuReports();
    RealmList realmGet$newsMenuBulletins();
    void realmSet$webViewLinks(RealmList webViewLinks);
    void realmSet$newsMenuBulletins(RealmList newsMenuBulletins);
    void realmSet$socialMedia(RealmList socialMedia);
    void realmSet$channels(RealmList channels);
    RealmList realmGet$channels();
    RealmList realmGet$gridDays();
    void realmSet$gridDays(RealmList gridDays);
    RealmList realmGet$socialMedia();
}
