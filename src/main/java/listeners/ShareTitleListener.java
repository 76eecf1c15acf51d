package listeners;

/**
 * Marks a details screen host; it declares nothing beyond what its other listeners do.
 */
public interface ShareTitleListener {
}
