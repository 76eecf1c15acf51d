/*
 * A channel menu entry with id, title and logo, filled from JSON keys ID, Title and Logo, stored
 * by Realm and passed between screens as a Parcel. As a NewsChild it shows its title, uses its
 * logo as image and opens the schedule screen for its id.
 */
package mobi.ixtevan.lbcinews.api.models;

import android.content.Context;
import android.os.Parcel;

import io.realm.RealmObject;

import mobi.ixtevan.lbcinews.activities.ScheduleActivity;

import com.google.gson.annotations.SerializedName;

public class Channel extends RealmObject implements NewsChild {



    @SerializedName("ID")
    private int id;

    @SerializedName("Title")
    private String title;

    @SerializedName("Logo")
    private String logo;

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return getTitle();
    }

    @Override
    public void open(Context context) {
        // A null context is ignored, so nothing opens.
        if (context != null) {
            context.startActivity(ScheduleActivity.createIntent(context, getId()));
        }
    }

    @Override
    public String getImage() {
        return getLogo();
    }


    public Channel() {
    }

    /**
     * Reads id, title, then logo; this order must match writeToParcel.
     */
    protected Channel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.logo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, title, then logo, the order the Parcel constructor reads them back.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.logo);
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
