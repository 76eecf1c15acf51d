package app.model;

import s2.c_2;

/**
 * Title and link pair; WebPageLookup matches the title ignoring case and returns the link.
 */
public class WebPage {

    @c_2("Title")
    private String title;

    @c_2("Link")
    private String link;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
