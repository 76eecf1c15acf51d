/*
 * Process-wide singleton that holds menu groups and the last list of shows. It answers category
 * and genre lookups by scanning DataManager's lists on each call rather than keeping copies of
 * them. Callers get the shared instance through getInstance. reset throws the instance away, while
 * clear empties it in place.
 */
package cache;

import java.util.ArrayList;
import java.util.List;

import app.data.DataManager;
import app.model.Category;
import app.model.ClassicEpisode;
import app.model.Genre;
import app.model.MenuConfig;

/**
 * The main menu's groups and the shows last listed, held for the session; category and genre
 * lookups go over the lists DataManager keeps.
 */
public class CategoryCache {

    private static CategoryCache instance;

    private List<MenuConfig> menuConfigs = new ArrayList<>();
    private final List<ClassicEpisode> episodes = new ArrayList<>();

    /**
     * Synchronized, so two threads calling first at once still get the same instance.
     */
    public static synchronized CategoryCache getInstance() {
        if (instance == null) {
            instance = new CategoryCache();
        }
        return instance;
    }

    /** Drops the instance; the next getInstance starts empty. */
    public static synchronized void reset() {
        // Code still holding the old instance keeps its data; only later getInstance calls see a
        // new, empty cache.
        instance = null;
    }

    public void clear() {
        // A fresh list is assigned instead of clearing the current one, because setMenuConfigs
        // keeps the caller's list itself and clearing it would empty the caller's list too.
        menuConfigs = new ArrayList<>();
        episodes.clear();
    }

    public List<MenuConfig> getMenuConfigs() {
        return menuConfigs;
    }

    public void setMenuConfigs(List<MenuConfig> menuConfigs) {
        // Stores the given reference without copying, so later changes to that list show here.
        this.menuConfigs = menuConfigs;
    }

    public void saveEpisodes(List<ClassicEpisode> shows) {
        // Replaces the saved shows with a copy of the given ones; the internal list object itself
        // never changes.
        episodes.clear();
        episodes.addAll(shows);
    }

    public List<Category> getCategories() {
        return DataManager.getInstance().getCategories();
    }

    /** The name of the news category with this id, or null. */
    public String getCategoryName(int categoryId) {
        // Linear scan over DataManager's current list. With duplicate ids the first match wins.
        for (Category category : getCategories()) {
            if (category.getId() == categoryId) {
                return category.getName();
            }
        }
        return null;
    }

    /** The tag of the show genre with this id, or null. */
    public String getTagById(int genreId) {
        // Same first-match linear scan over the genres. The result is the genre's tag, not its
        // name.
        for (Genre genre : DataManager.getInstance().getGenres()) {
            if (genre.getId() == genreId) {
                return genre.realmGet$tag();
            }
        }
        return null;
    }
}
