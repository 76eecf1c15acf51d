/*
 * Holds seven Realm lists read from JSON under keys such as NewsMenuBulletin, ShowsMenu,
 * SocialMedia, Channels and GridDays, plus a token string with no JSON key. The constructor resets
 * each list through its setter. Every public getter reads through the matching realmGet$ method,
 * so a managed Realm proxy answers. There are no public setters; the lists and token change only
 * through Gson or the realmSet$ methods.
 */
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
    /**
     * token has no SerializedName and no public helper; it is read and written only through
     * realmGet$token() and realmSet$token().
     */
    private String token;

    // Public Life Cycle Methods
    public MenuConfig()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Sets every list to null through its setter right after the context injection. On a plain
        // instance each getter then returns null until Gson or a setter supplies a list, so
        // callers must null-check before iterating; token is not touched here.
        realmSet$newsMenuBulletins(null);
        realmSet$newsMenuReports(null);
        realmSet$showsMenu(null);
        realmSet$webViewLinks(null);
        realmSet$socialMedia(null);
        realmSet$channels(null);
        realmSet$gridDays(null);
    }



    // Public Common Methods
    @Override
    public RealmList realmGet$webViewLinks() {
        // The accessors take and return raw RealmList, so the typed helpers below rely on an
        // unchecked conversion, and nothing checks the element type of a list passed to a
        // realmSet$ method.
        return webViewLinks;
    }

    @Override
    public RealmList realmGet$showsMenu() {
        return showsMenu;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$showsMenu(RealmList showsMenu) {
        this.showsMenu = showsMenu;
    }

    @Override
    public void realmSet$newsMenuReports(RealmList newsMenuReports) {
        this.newsMenuReports = newsMenuReports;
    }

    @Override
    public RealmList realmGet$newsMenuReports() {
        return newsMenuReports;
    }

    @Override
    public RealmList realmGet$newsMenuBulletins() {
        return newsMenuBulletins;
    }

    @Override
    public void realmSet$webViewLinks(RealmList webViewLinks) {
        this.webViewLinks = webViewLinks;
    }

    @Override
    public void realmSet$newsMenuBulletins(RealmList newsMenuBulletins) {
        this.newsMenuBulletins = newsMenuBulletins;
    }

    @Override
    public void realmSet$socialMedia(RealmList socialMedia) {
        this.socialMedia = socialMedia;
    }

    @Override
    public void realmSet$channels(RealmList channels) {
        this.channels = channels;
    }

    @Override
    public RealmList realmGet$channels() {
        return channels;
    }

    @Override
    public RealmList realmGet$gridDays() {
        return gridDays;
    }

    @Override
    public void realmSet$gridDays(RealmList gridDays) {
        this.gridDays = gridDays;
    }

    // Public Helper Methods
    public RealmList<WebViewLink> getWebViewLinks() {
        return realmGet$webViewLinks();
    }

    public RealmList<ShowsMenu> getShowsMenu() {
        return realmGet$showsMenu();
    }



    public RealmList<SocialLink> getSocialMedia() {
        return realmGet$socialMedia();
    }

    @Override
    public RealmList realmGet$socialMedia() {
        return socialMedia;
    }

    public RealmList<Channel> getChannels() {
        return realmGet$channels();
    }

    public RealmList<PageLinks> getGridDays() {
        return realmGet$gridDays();
    }

    public RealmList<NewsMenuBulletin> getNewsMenuBulletins() {
        return realmGet$newsMenuBulletins();
    }



    public RealmList<NewsMenuReport> getNewsMenuReports() {
        return realmGet$newsMenuReports();
    }
}
