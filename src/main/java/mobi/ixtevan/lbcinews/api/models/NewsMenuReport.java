/*
 * A report-category menu entry filled from JSON keys Title, Type and CatID, stored by Realm and
 * parceled. Opening it hands the category id to AppPrefs, starts the main screen and closes the
 * current MoreActivity, so the main screen can navigate to that category.
 */
package mobi.ixtevan.lbcinews.api.models;

import android.content.Context;
import android.os.Parcel;

import app.util.AppPrefs;

import io.realm.RealmObject;

import mobi.ixtevan.lbcinews.activities.MainActivity;
import mobi.ixtevan.lbcinews.activities.MoreActivity;

import com.google.gson.annotations.SerializedName;

public class NewsMenuReport extends RealmObject implements NewsChild {

    @SerializedName("Title")
    private String title;

    @SerializedName("Type")
    private String type;

    @SerializedName("CatID")
    private String categoryId;


    public String getTitle() {
        return title;
    }

    @Override
    public String getDisplayName() {
        return getTitle();
    }

    @Override
    public void open(Context context) {
        // The category id is saved before MainActivity starts. The context must be a MoreActivity:
        // the cast comes after startActivity, so another type throws only once the main screen has
        // already been launched.
        if (context != null) {
            AppPrefs.setShouldNavigate(categoryId);
            context.startActivity(MainActivity.createIntent(context));
            ((MoreActivity)context).finish();
        }
    }

    @Override
    public String getImage() {
        // Always null: reports have no image.
        return null;
    }


    public NewsMenuReport() {
    }

    /**
     * Reads title, type, then categoryId; this order must match writeToParcel.
     */
    protected NewsMenuReport(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        this.categoryId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes title, type, then categoryId, matching the Parcel constructor.
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.categoryId);
    }

    public static final Creator<NewsMenuReport> CREATOR = new Creator<NewsMenuReport>() {
        @Override
        public NewsMenuReport createFromParcel(Parcel source) {
            return new NewsMenuReport(source);
        }

        @Override
        public NewsMenuReport[] newArray(int size) {
            return new NewsMenuReport[size];
        }
    };
}
