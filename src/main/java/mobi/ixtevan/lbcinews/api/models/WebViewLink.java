/*
 * A menu entry that opens a web page, filled from JSON keys Title, Link, Type and Logo, stored by
 * Realm and parceled. As a NewsChild it shows its title, uses its logo as image and opens its link
 * in WebViewActivity.
 */
package mobi.ixtevan.lbcinews.api.models;

import android.content.Context;
import android.os.Parcel;

import io.realm.RealmObject;

import mobi.ixtevan.lbcinews.activities.WebViewActivity;

import com.google.gson.annotations.SerializedName;

public class WebViewLink extends RealmObject implements NewsChild {

    @SerializedName("Title")
    private String title;

    @SerializedName("Link")
    private String link;

    @SerializedName("Type")
    private String type;

    @SerializedName("Logo")
    private String logo;

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getDisplayName() {
        return getTitle();
    }

    @Override
    public void open(Context context) {
        // Passes the link and the title to WebViewActivity.createIntent; context is used without a
        // null check, so it must not be null.
        context.startActivity(WebViewActivity.createIntent(context, getLink(), getDisplayName()));
    }

    @Override
    public String getImage() {
        return getLogo();
    }


    public WebViewLink() {
    }

    /**
     * Reads title, link, type, then logo; this order must match writeToParcel.
     */
    protected WebViewLink(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
        this.type = in.readString();
        this.logo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes title, link, type, then logo, the order the Parcel constructor reads them back.
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.type);
        dest.writeString(this.logo);
    }

    public static final Creator<WebViewLink> CREATOR = new Creator<WebViewLink>() {
        @Override
        public WebViewLink createFromParcel(Parcel source) {
            return new WebViewLink(source);
        }

        @Override
        public WebViewLink[] newArray(int size) {
            return new WebViewLink[size];
        }
    };
}
