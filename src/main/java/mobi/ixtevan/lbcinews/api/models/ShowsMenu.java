/*
 * A show menu entry filled from JSON keys Title and Id, stored by Realm and parceled. As a
 * NewsChild it shows its title, has no image, and opens the details screen for its id.
 */
package mobi.ixtevan.lbcinews.api.models;

import android.content.Context;
import android.os.Parcel;

import io.realm.RealmObject;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.DetailsActivity;

import com.google.gson.annotations.SerializedName;

public class ShowsMenu extends RealmObject implements NewsChild {
    @SerializedName("Title")
    String title;

    /**
     * Gson matches keys by exact case, so this field reads "Id", not the "ID" key the other models
     * use.
     */
    @SerializedName("Id")
    String id;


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

    public ShowsMenu() {
    }

    /**
     * Reads id, then title; this order must match writeToParcel.
     */
    protected ShowsMenu(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
    }

    @Override
    public void open(Context context) {
        // A null context is ignored. The details screen gets the id and the localized
        // news_bulletins string.
        if (context != null) {
            context.startActivity(DetailsActivity.createIntent(context, getId(), context.getString(R.string.news_bulletins)));
        }
    }

    @Override
    public String getImage() {
        // Always null: shows have no image.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, then title, matching the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    public static final Creator<ShowsMenu> CREATOR = new Creator<ShowsMenu>() {
        @Override
        public ShowsMenu createFromParcel(Parcel source) {
            return new ShowsMenu(source);
        }

        @Override
        public ShowsMenu[] newArray(int size) {
            return new ShowsMenu[size];
        }
    };
}
