/*
 * Builds one expandable group of the More menu from a title and its child entries, adding an
 * optional link and logo that the list code reads.
 */
package mobi.ixtevan.lbcinews.expandablerecyclerview.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.lbcinews.api.models.NewsChild;

/**
 * A group of the More menu: a title over menu entries, or, when it has a link, a single row that
 * opens the link (the Settings row carries its own title as the link).
 */
public class MoreHeader extends ExpandableGroup<NewsChild> {

    private final String link;
    private final String logo;

    /**
     * A plain group: link and logo are both null.
     */
    public MoreHeader(String title, List<NewsChild> items) {
        this(title, items, null, null);
    }

    public MoreHeader(String title, List<? extends NewsChild> items, String link, String logo) {
        // Copies the items into a new list, which is also how a list of a NewsChild subtype
        // becomes the group's List<NewsChild>.
        super(title, new ArrayList<NewsChild>(items));
        this.link = link;
        this.logo = logo;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }
}
