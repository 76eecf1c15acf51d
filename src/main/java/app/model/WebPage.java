/*
 * Holds one titled link read from JSON under Title and Link, with no setters; WebPageLookup
 * searches a list of these by title.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class WebPage {

    @SerializedName("Title")
    private String title;

    @SerializedName("Link")
    private String link;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
