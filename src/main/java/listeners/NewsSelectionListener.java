/*
 * Callback a details screen uses to ask its host to show another news article.
 */
package listeners;

/**
 * Host of a details screen: opens another article in place, on the back stack under backStack.
 */
public interface NewsSelectionListener {
    void showNews(int newsId, String backStack);
}
