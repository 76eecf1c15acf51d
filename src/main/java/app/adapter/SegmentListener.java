package app.adapter;

/**
 * Listener that ChapterShowsAdapter.setSegmentListener keeps; the adapter never calls it.
 */
public interface SegmentListener {
}
