/*
 * Carries one gallery image's id and url, which Gson fills from the keys named in @SerializedName.
 * As a Parcelable it can travel between Android components, for example in intent extras.
 */
package mobi.ixtevan.lbcinews.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One image of an article's gallery, as the article page's gallery JSON lists it.
 */
public class ImageMedia implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("url")
    private String url;

    public ImageMedia(String id, String url) {
        this.id = id;
        this.url = url;
    }

    /**
     * Reads id and then url, the order writeToParcel writes them. If one order changes without the
     * other, the two values swap.
     */
    protected ImageMedia(Parcel in) {
        id = in.readString();
        url = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
    }

    /**
     * Android uses this to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<ImageMedia> CREATOR = new Creator<ImageMedia>() {
        @Override
        public ImageMedia createFromParcel(Parcel in) {
            return new ImageMedia(in);
        }

        @Override
        public ImageMedia[] newArray(int size) {
            return new ImageMedia[size];
        }
    };
}
