/*
 * Receives the text to share through its single setShareText call.
 */
package sharing;

/**
 * Host of a details screen: takes the text its share bar sends.
 */
public interface ShareTextListener {
    void setShareText(String text);
}
