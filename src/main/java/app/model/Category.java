/*
 * Stores one category whose id and name Gson fills from the Id and Name keys, while tag has no
 * JSON key and is set only through setTag or realmSet$tag. The helpers route through the
 * realmGet$/realmSet$ pairs, so a managed Realm proxy answers in place of the fields.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.CategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.SerializedName;

public class Category extends RealmObject implements CategoryRealmProxyInterface {

    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    /**
     * tag has a setter helper but no getter helper; read it back with realmGet$tag().
     */
    private String tag;

    public Category(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) { this.name = name; }

    @Override
    public String realmGet$tag(){
        return tag;
    }

    @Override
    public void realmSet$tag(String tag){
        this.tag = tag;
    }

    // Public Helper Methods
    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }
    public void setTag(String tag) {
        realmSet$tag(tag);
    }
}
