/*
 * Immutable value holding the five strings MediaPlayerController needs for one item; every field
 * is final and set only by the constructor.
 */
package app.util;

/**
 * One item for MediaPlayerController: the stream address, its title, its MIME type (one of the four
 * createMediaSource knows), the artwork address shown while casting and an ad tag ("" for none).
 */
public class MediaEntry {
    public final String url;
    public final String title;
    public final String mimeType;
    public final String artworkUrl;
    /**
     * An empty string means no ad, so callers test for emptiness rather than null.
     */
    public final String adTagUrl;

    public MediaEntry(String url, String title, String mimeType, String artworkUrl, String adTagUrl) {
        this.url = url;
        this.title = title;
        this.mimeType = mimeType;
        this.artworkUrl = artworkUrl;
        this.adTagUrl = adTagUrl;
    }
}
