package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.MenuConfigRealmProxyInterface;

import mobi.ixtevan.lbcinews.api.models.Channel;
import mobi.ixtevan.lbcinews.api.models.NewsMenuBulletin;
import mobi.ixtevan.lbcinews.api.models.NewsMenuReport;
import mobi.ixtevan.lbcinews.api.models.ShowsMenu;
import mobi.ixtevan.lbcinews.api.models.WebViewLink;
import com.google.gson.annotations.SerializedName;

/**
 * Groups the menu lists plus a token. Accessors return a raw RealmList; the typed helpers below
 * add element types without any runtime check.
 */
public class MenuConfig extends RealmObject implements MenuConfigRealmProxyInterface {

    @SerializedName("NewsMenuBulletin")
    private RealmList<NewsMenuBulletin> newsMenuBulletins;

    @SerializedName("NewsMenuReports")
    private RealmList<NewsMenuReport> newsMenuReports;

    @SerializedName("ShowsMenu")
    private RealmList<ShowsMenu> showsMenu;

    @SerializedName("WebViewLinks")
    private RealmList<WebViewLink> webViewLinks;

    @SerializedName("SocialMedia")
    private RealmList<SocialLink> socialMedia;

    @SerializedName("Channels")
    private RealmList<Channel> channels;

    @SerializedName("GridDays")
    private RealmList<PageLinks> gridDays;
    private String token;

    // Public Life Cycle Methods
    public MenuConfig()
    {
        // Injection runs before the setter calls below, so a proxy subclass already has its
        // context when those overridable setters run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each list is nulled through its setter rather than left to the field default, so an
        // overriding subclass receives the call too. token is not reset here.
        J0(null);
        G1(null);
        K0(null);
        m2(null);
        D2(null);
        n1(null);
        X1(null);
    }



    // Public Common Methods
    @Override
    public RealmList x2() {
        return webViewLinks;
    }

    @Override
    public RealmList B0() {
        return showsMenu;
    }

    /**
     * a() and b() hold token here; NewsArticle and Category use the same pair for tag, and
     * ArticleDetail uses it for cache.
     */
    @Override
    public void a(String token) {
        this.token = token;
    }

    @Override
    public String b() {
        return token;
    }

    @Override
    public void K0(RealmList showsMenu) {
        this.showsMenu = showsMenu;
    }

    @Override
    public void G1(RealmList newsMenuReports) {
        this.newsMenuReports = newsMenuReports;
    }

    @Override
    public RealmList I0() {
        return newsMenuReports;
    }

    @Override
    public RealmList v2() {
        return newsMenuBulletins;
    }

    @Override
    public void m2(RealmList webViewLinks) {
        this.webViewLinks = webViewLinks;
    }

    @Override
    public void J0(RealmList newsMenuBulletins) {
        this.newsMenuBulletins = newsMenuBulletins;
    }

    @Override
    public void D2(RealmList socialMedia) {
        this.socialMedia = socialMedia;
    }

    @Override
    public void n1(RealmList channels) {
        this.channels = channels;
    }

    @Override
    public RealmList P1() {
        return channels;
    }

    @Override
    public RealmList T0() {
        return gridDays;
    }

    @Override
    public void X1(RealmList gridDays) {
        this.gridDays = gridDays;
    }

    // Public Helper Methods
    public RealmList<WebViewLink> getWebViewLinks() {
        // Helpers go through the accessors, not the fields, so subclass overrides apply.
        return x2();
    }

    public RealmList<ShowsMenu> getShowsMenu() {
        return B0();
    }



    public RealmList<SocialLink> getSocialMedia() {
        return O1();
    }

    @Override
    public RealmList O1() {
        return socialMedia;
    }

    public RealmList<Channel> getChannels() {
        return P1();
    }

    public RealmList<PageLinks> getGridDays() {
        return T0();
    }

    public RealmList<NewsMenuBulletin> getNewsMenuBulletins() {
        return v2();
    }



    public RealmList<NewsMenuReport> getNewsMenuReports() {
        return I0();
    }
}
