package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for app.model.NewsArticle
 * (no Maven artifact ships it): the accessors the model implements.
 */
public interface NewsArticleRealmProxyInterface {
    int c0();
    void W(int newsId);
    String S();
    void t0(String newsTitle);
    String B1();
    void g1(String newsDate);
    String I();
    void i0(String newsTime);
    String U();
    void O(String newsDateClassic);
    String l0();
    void N(String newsThumbnail);
    String F();
    void R(String newsPicture);
    String F2();
    void a2(String newsDescription);
    int m0();
    void L(int isVip);
    int f();
    void g(int isVideo);
    String C1();
    void L1(String newsThumbnailDefault);
    String h1();
    void w0(String newsPictureDefault);
    long y();
    void w(long dateTimeMs);
    int Y1();
    void E0(int categoryId);
    String v();
    void o(String categoryTitle);
    boolean T1();
    void K1(boolean hasAd);
    RealmList J2();
    void S0(RealmList icons);
    String b();
    void a(String tag);
    int B();
    void o0(int sortOrder);
    boolean A0();
    void k1(boolean enabled);
}
