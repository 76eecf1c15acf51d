package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.SocialLinkRealmProxyInterface;
import com.google.gson.annotations.SerializedName;

/**
 * Title, link and key strings. Only the link has a public helper; title and key are reached
 * through realmGet$title() and realmGet$key().
 */
public class SocialLink extends RealmObject implements SocialLinkRealmProxyInterface {

    @SerializedName("Title")
    private String title;

    @SerializedName("Link")
    private String link;

    @SerializedName("Key")
    private String key;

    // Public Life Cycle Methods
    public SocialLink() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$title() {
        return title;
    }



    // Public Common Methods
    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    // Public Helper Methods
    public String getLink() {
        return realmGet$link();
    }

}
