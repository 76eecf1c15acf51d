package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.IconEntryRealmProxyInterface;
import com.google.gson.annotations.SerializedName;

/**
 * Icon and Position are both strings; position is not parsed into a number here, and either field
 * may be null.
 */
public class IconEntry extends RealmObject implements IconEntryRealmProxyInterface {

    @SerializedName("Icon")
    private String icon;

    @SerializedName("Position")
    private String position;

    public IconEntry(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String h2() { return icon; }

    @Override
    public void z1(String icon) { this.icon = icon; }

    @Override
    public String A1() {
        return position;
    }

    @Override
    public void W1(String position) {
        this.position = position;
    }

    // Public Helper Methods
    public String getIcon() {
        return h2();
    }

    public String getPosition() {
        return A1();
    }
}
