/*
 * A news-bulletin menu entry filled from JSON keys ID, Title and Type, stored by Realm and
 * parceled between screens. As a NewsChild it shows its title, has no image, and opens the details
 * screen for its id.
 */
package mobi.ixtevan.lbcinews.api.models;

import android.content.Context;
import android.os.Parcel;

import io.realm.RealmObject;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.DetailsActivity;

import com.google.gson.annotations.SerializedName;

public class NewsMenuBulletin extends RealmObject implements NewsChild {

    @SerializedName("ID")
    private String id;

    @SerializedName("Title")
    private String title;

    @SerializedName("Type")
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getDisplayName() {
        return getTitle();
    }

    @Override
    public void open(Context context) {
        // Passes the id and the localized news_bulletins string to DetailsActivity.createIntent;
        // context is used without a null check, so it must not be null.
        context.startActivity(DetailsActivity.createIntent(context, getId(), context.getString(R.string.news_bulletins)));
    }

    @Override
    public String getImage() {
        // Always null: bulletins have no image.
        return null;
    }


    public NewsMenuBulletin() {
    }

    /**
     * Reads id, title, then type, in the order writeToParcel writes them.
     */
    protected NewsMenuBulletin(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, then type. This order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.type);
    }

    public static final Creator<NewsMenuBulletin> CREATOR = new Creator<NewsMenuBulletin>() {
        @Override
        public NewsMenuBulletin createFromParcel(Parcel source) {
            return new NewsMenuBulletin(source);
        }

        @Override
        public NewsMenuBulletin[] newArray(int size) {
            return new NewsMenuBulletin[size];
        }
    };
}
