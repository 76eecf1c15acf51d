/*
 * Maps the "selectedmediaid" and "media" JSON keys for an image viewer, exposing the chosen media
 * id and the list of ImageMedia. writeToParcel and the Parcel constructor move the one string
 * selectedMediaId between them, in the same order.
 */
package mobi.ixtevan.lbcinews.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MaximizeImage implements Parcelable {
    @SerializedName("selectedmediaid")
    private String selectedMediaId;

    public List<ImageMedia> getMedia() {
        return media;
    }

    @SerializedName("media")
    private List<ImageMedia> media = null;

    protected MaximizeImage(Parcel in) {
        selectedMediaId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(selectedMediaId);
    }

    public static final Creator<MaximizeImage> CREATOR = new Creator<MaximizeImage>() {
        @Override
        public MaximizeImage createFromParcel(Parcel in) {
            return new MaximizeImage(in);
        }

        @Override
        public MaximizeImage[] newArray(int size) {
            return new MaximizeImage[size];
        }
    };

    public String getSelectedMediaId() {
        return selectedMediaId;
    }



}
