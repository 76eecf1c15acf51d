package app.model;

import io.realm.RealmObject;
import io.realm.GenreRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.SerializedName;

/**
 * Mirrors Category but adds setId and setName helpers. All setters go through h(), a() and G()
 * rather than the fields, so subclass overrides apply.
 */
public class Genre extends RealmObject implements GenreRealmProxyInterface {

    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    private String tag;

    public Genre(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int e() {
        return id;
    }

    @Override
    public void h(int id) {
        this.id = id;
    }

    @Override
    public String q0() {
        return name;
    }

    @Override
    public void G(String name) { this.name = name; }

    @Override
    public String b(){
        return tag;
    }

    @Override
    public void a(String tag){
        this.tag = tag;
    }

    // Public Helper Methods
    public int getId() {
        return e();
    }

    public String getName() {
        return q0();
    }

    public void setId(int id) {
        h(id);
    }
    public void setTag(String tag) {
        a(tag);
    }

    public void setName(String name) {
        G(name);
    }
}
