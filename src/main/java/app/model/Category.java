package app.model;

import io.realm.RealmObject;
import io.realm.CategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.SerializedName;

/**
 * Same shape as Genre, whose helpers also set id and name; here only tag can be set through a
 * helper.
 */
public class Category extends RealmObject implements CategoryRealmProxyInterface {

    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    private String tag;

    public Category(){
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
        // b() and a() hold tag, the same pair that holds cache in ArticleDetail.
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
    public void setTag(String tag) {
        a(tag);
    }
}
