/*
 * Holds the Gson-mapped "ads" list and picks out the first usable ad tag from it.
 */
package mobi.ixtevan.lbcinews.api.models;

import android.text.TextUtils;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Advertisement {

    @Expose
    @SerializedName("ads")
    private List<Advert> ads;

    public List<Advert> getAds() {
        return ads;
    }

    /**
     * Returns the tag of the first Advert whose tag is neither null nor empty: tags [null, "",
     * "x"] give "x". A null or empty list, or one with no usable tag, gives "".
     */
    public String getFirstAdLink() {
        if (ads == null || ads.size() == 0)
            return "";
        else {
            for (int i = 0; i < ads.size(); i++) {
                if (!TextUtils.isEmpty(ads.get(i).getTag()))
                    return ads.get(i).getTag();
            }
        }
        return "";
    }

    public void setAds(List<Advert> ads) {
        this.ads = ads;
    }
}
