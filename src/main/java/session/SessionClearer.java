/*
 * Empties the shared category cache and then resets it, dropping the category data held in memory.
 */
package session;

import cache.CategoryCache;

/**
 * Drops what the running session keeps in memory, so the restarted app loads it again.
 */
public class SessionClearer {

    public static void clear() {
        CategoryCache.getInstance().clear();
        CategoryCache.reset();
    }
}
