/*
 * Holds one ad entry that Gson fills from JSON keys of the same names. When Gson is set to honour
 * @Expose, both fields take part in reading and writing.
 */
package mobi.ixtevan.lbcinews.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad entry from the ads JSON; both offset and tag are kept as strings.
 */
public class Advert {

    @Expose
    @SerializedName("offset")
    private String offset;

    @Expose
    @SerializedName("tag")
    private String tag;

    public String getOffset() {
        return offset;
    }

    public String getTag() {
        return tag;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
