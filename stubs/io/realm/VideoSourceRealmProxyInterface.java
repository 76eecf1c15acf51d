package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.VideoSource
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface VideoSourceRealmProxyInterface {
    Integer f();
    void N1(Integer isVideo);
    String u0();
    void X(String youtubeLink);
    String p();
    void i(String youtubeKey);
    String T();
    void k0(String vodLink);
    String u();
    void t(String vodKey);
    Integer w1();
    void E1(Integer daysToExpire);
    Integer v1();
    void R1(Integer noAds);
}
