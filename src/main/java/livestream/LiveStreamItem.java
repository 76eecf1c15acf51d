/*
 * Immutable pair of a drawable resource id and a display title, set once in the constructor.
 */
package livestream;

/**
 * A live-stream section header of the More screen: its icon (a drawable resource) and title.
 */
public class LiveStreamItem {
    private final int icon;
    private final String title;

    public LiveStreamItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
