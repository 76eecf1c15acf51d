package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.MenuConfig
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface MenuConfigRealmProxyInterface {
    RealmList x2();
    RealmList B0();
    void a(String token);
    String b();
    void K0(RealmList showsMenu);
    void G1(RealmList newsMenuReports);
    RealmList I0();
    RealmList v2();
    void m2(RealmList webViewLinks);
    void J0(RealmList newsMenuBulletins);
    void D2(RealmList socialMedia);
    void n1(RealmList channels);
    RealmList P1();
    RealmList T0();
    void X1(RealmList gridDays);
    RealmList O1();
}
