package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.LiveStreams
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface LiveStreamsRealmProxyInterface {
    String H2();
    void u2(String wpstreamLebanon);
    String e1();
    void c1(String watchLiveLebanon);
    String l1();
    void m1(String listenLiveLebanon);
    String N0();
    void W0(String watchLiveSlowLebanon);
    String y2();
    void x1(String listenLiveSlowLebanon);
    String y1();
    void v0(String watchLiveOtherLebanon);
    String B2();
    void D0(String listenLiveOtherLebanon);
    String A2();
    void M0(String watchLiveLebanon2);
    String M1();
    void q2(String listenLiveLebanon2);
    String q1();
    void g2(String watchLiveSlowLebanon2);
    String t2();
    void n2(String listenLiveSlowLebanon2);
    String b1();
    void w2(String watchLiveOtherLebanon2);
    String l2();
    void o1(String listenLiveOtherLebanon2);
    String U1();
    void o2(String adsStreamLebanon);
}
