/*
 * A process-wide store, created on first use by the synchronized getInstance. It holds lists by
 * reference, so callers read back the very lists they saved.
 */
package app.data;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.model.Category;
import app.model.Genre;
import app.model.NewsArticle;
import app.model.PageLinks;

/**
 * The last loaded categories, genres and news of each category, which the screens show again when
 * a later load fails, and the schedule's day bounds from the main menu.
 */
public class DataManager {

    private static DataManager instance;

    private List<Category> categories = new ArrayList<>();
    private List<Genre> genres = new ArrayList<>();
    /**
     * News lists keyed by category id; a category that was never saved has no entry.
     */
    private final SparseArray<List<NewsArticle>> news = new SparseArray<>();
    /**
     * Starts as an empty PageLinks, so getPageLinks returns non-null unless null is set.
     */
    private PageLinks pageLinks = new PageLinks();

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void saveCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public void saveGenres(List<Genre> genres) {
        this.genres = genres;
    }

    /**
     * A first page replaces the category's saved news; a further page is added after them.
     */
    public void saveNews(List<NewsArticle> articles, int categoryId, boolean firstPage) {
        // Example: saving [a, b] as a first page for category 5 and then [c] as a further page
        // leaves [a, b, c]. A further page for an unseen category starts a new list.
        List<NewsArticle> saved = news.get(categoryId);
        if (firstPage || saved == null) {
            saved = new ArrayList<>();
            news.put(categoryId, saved);
        }
        saved.addAll(articles);
    }

    public List<NewsArticle> getCachedNews(int categoryId) {
        List<NewsArticle> saved = news.get(categoryId);
        // The empty list returned for an unknown category is not stored, so adding to it changes
        // nothing that was saved.
        return saved != null ? saved : new ArrayList<NewsArticle>();
    }

    public PageLinks getPageLinks() {
        return pageLinks;
    }

    public void setPageLinks(PageLinks pageLinks) {
        this.pageLinks = pageLinks;
    }
}
