/*
 * Callback a details screen uses to ask its host to show another episode of a show.
 */
package listeners;

/**
 * Host of a details screen: opens another episode in place, on the back stack under backStackName.
 */
public interface ShowSelectionListener {
    void showShow(int showId, int chapterId, String backStackName);
}
