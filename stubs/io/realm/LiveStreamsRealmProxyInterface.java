/*
 * Pairs a realmGet$ reader with a realmSet$ writer for each field, all of them Strings; the six
 * watch and listen names recur with a 2 suffix.
 */
package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.LiveStreams
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface LiveStreamsRealmProxyInterface {
    String realmGet$wpstreamLebanon();
    void realmSet$wpstreamLebanon(String wpstreamLebanon);
    String realmGet$watchLiveLebanon();
    void realmSet$watchLiveLebanon(String watchLiveLebanon);
    String realmGet$listenLiveLebanon();
    void realmSet$listenLiveLebanon(String listenLiveLebanon);
    String realmGet$watchLiveSlowLebanon();
    void realmSet$watchLiveSlowLebanon(String watchLiveSlowLebanon);
    String realmGet$listenLiveSlowLebanon();
    void realmSet$listenLiveSlowLebanon(String listenLiveSlowLebanon);
    String realmGet$watchLiveOtherLebanon();
    void realmSet$watchLiveOtherLebanon(String watchLiveOtherLebanon);
    String realmGet$listenLiveOtherLebanon();
    void realmSet$listenLiveOtherLebanon(String listenLiveOtherLebanon);
    String realmGet$watchLiveLebanon2();
    void realmSet$watchLiveLebanon2(String watchLiveLebanon2);
    String realmGet$listenLiveLebanon2();
    void realmSet$listenLiveLebanon2(String listenLiveLebanon2);
    String realmGet$watchLiveSlowLebanon2();
    void realmSet$watchLiveSlowLebanon2(String watchLiveSlowLebanon2);
    String realmGet$listenLiveSlowLebanon2();
    void realmSet$listenLiveSlowLebanon2(String listenLiveSlowLebanon2);
    String realmGet$watchLiveOtherLebanon2();
    void realmSet$watchLiveOtherLebanon2(String watchLiveOtherLebanon2);
    String realmGet$listenLiveOtherLebanon2();
    void realmSet$listenLiveOtherLebanon2(String listenLiveOtherLebanon2);
    String realmGet$adsStreamLebanon();
    void realmSet$adsStreamLebanon(String adsStreamLebanon);
}
