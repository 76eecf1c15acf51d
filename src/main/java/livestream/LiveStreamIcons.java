/*
 * Immutable pair of drawable resource ids, set once in the constructor and only read afterwards.
 */
package livestream;

/**
 * The two channel icons (drawable resources) under a live-stream section of the More screen.
 */
public class LiveStreamIcons {
    /**
     * Drawable resource id shown first; the second one follows it.
     */
    private final int firstIcon;
    private final int secondIcon;

    public LiveStreamIcons(int firstIcon, int secondIcon) {
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    public int getFirstIcon() {
        return firstIcon;
    }

    public int getSecondIcon() {
        return secondIcon;
    }
}
