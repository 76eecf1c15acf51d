/*
 * Holds one icon entry, the Icon and Position strings from JSON, with getters that read through
 * the realmGet$ methods so a managed Realm proxy answers. It has no public setters, so after
 * parsing only realmSet$icon and realmSet$position change it.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.IconEntryRealmProxyInterface;
import com.google.gson.annotations.SerializedName;

public class IconEntry extends RealmObject implements IconEntryRealmProxyInterface {

    @SerializedName("Icon")
    private String icon;

    /**
     * position is kept as a String and is not parsed into a number.
     */
    @SerializedName("Position")
    private String position;

    public IconEntry(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$icon() { return icon; }

    @Override
    public void realmSet$icon(String icon) { this.icon = icon; }

    @Override
    public String realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(String position) {
        this.position = position;
    }

    // Public Helper Methods
    public String getIcon() {
        return realmGet$icon();
    }

    public String getPosition() {
        return realmGet$position();
    }
}
