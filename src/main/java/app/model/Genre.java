/*
 * Holds one genre record: an id and name read from the Id and Name JSON keys, and a tag with no
 * key. All three can be read and written through the realmGet$/realmSet$ pairs, which a managed
 * Realm proxy overrides.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.GenreRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.SerializedName;

/**
 * Mirrors Category but adds setId and setName helpers. All setters go through realmSet$id(),
 * realmSet$tag() and realmSet$name() rather than the fields, so subclass overrides apply.
 */
public class Genre extends RealmObject implements GenreRealmProxyInterface {

    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    private String tag;

    /**
     * Injects the Realm object context only when this instance is a generated proxy subclass; a
     * Genre made with new leaves every field at its default, id 0 and name and tag null.
     */
    public Genre(){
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

    public void setId(int id) {
        realmSet$id(id);
    }
    public void setTag(String tag) {
        realmSet$tag(tag);
    }

    public void setName(String name) {
        realmSet$name(name);
    }
}
