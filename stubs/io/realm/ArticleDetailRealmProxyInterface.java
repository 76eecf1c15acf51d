package io.realm;

import app.model.VideoSource;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.ArticleDetail
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface ArticleDetailRealmProxyInterface {
    int B();
    void o0(int catId);
    String e2();
    void C2(String catTitle);
    int c0();
    void W(int newsId);
    String S();
    void t0(String newsTitle);
    String y0();
    void i1(String newsDateTime);
    String I();
    void i0(String newsTime);
    String U();
    void O(String newsDateClassic);
    long O0();
    void I1(long dateTimeMs);
    String l0();
    void N(String newsThumbnail);
    String F();
    void R(String newsPicture);
    int m0();
    void L(int isVip);
    int f();
    void g(int isVideo);
    void Q0(String newsDescription);
    String z2();
    String k();
    void s(String recType);
    String x();
    void D(String recId);
    String r2();
    void G0(String authorName);
    String q();
    void r(String sharingUrl);
    String J1();
    void c2(String subscriptionStatus);
    String V1();
    void G2(String articleVersion);
    String E2();
    void I2(String articleBodyMinutesToRead);
    void a(String cache);
    String b();
    void K(VideoSource video);
    VideoSource b0();
}
