package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.SocialLinkRealmProxyInterface;
import com.google.gson.annotations.SerializedName;

/**
 * Title, link and key strings. Only the link has a public helper; title and key are reached
 * through d() and P0().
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
    public String d() {
        return title;
    }



    // Public Common Methods
    @Override
    public void c(String title) {
        this.title = title;
    }

    @Override
    public String J() {
        return link;
    }

    @Override
    public void f0(String link) {
        this.link = link;
    }

    @Override
    public String P0() {
        return key;
    }

    @Override
    public void p2(String key) {
        this.key = key;
    }

    // Public Helper Methods
    public String getLink() {
        return J();
    }

}
