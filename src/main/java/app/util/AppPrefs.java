/*
 * Reads and writes the app's persisted settings through PrefsStore under fixed key constants,
 * pairing each setter with a getter that checks hasKey before reading, so an unset key yields the
 * documented fallback instead of whatever the store's own default read returns. Cookies are the
 * one value also held in memory: setCookies fills a static cache that getCookies returns from then
 * on. saveString, getValue and hasKey take caller-supplied keys, so they can reach the same
 * entries as the typed accessors.
 */
package app.util;

import java.util.Set;

/**
 * Static accessors over PrefsStore. Each getter checks hasKey first and returns a fixed fallback
 * when the key is unset: true for first-run flags, false for other booleans, "" for strings (but
 * "LIST_ROW" for the row display), 0 for numbers, and null for cookies.
 */
public class AppPrefs {
    /**
     * These strings are the stored identifiers; renaming one orphans any value already saved under
     * the old string, and the getter then falls back as if nothing were set.
     */
    private static final String FIRST_RUN_ENGLISH = "FIRST_RUN_ENGLISH";
    private static final String FIRST_RUN_ARABIC = "FIRST_RUN_ARABIC";
    private static final String SHOULD_NAVIGATE = "SHOULD_NAVIGATE";
    private static final String LANGUAGE = "LANGUAGE";
    private static final String BATTERY_OPTIMIZATION = "BATTERY_OPTIMIZATION";
    private static final String ROW_DISPLAY = "ROW_DISPLAY";
    private static final String RECREATE_MAIN = "RECREATE_MAIN";
    private static final String INTERSTITIAL = "INTERSTITIAL-";
    private static final String BACKGROUND_THEME = "BACKGROUND_THEME";
    private static final String IMAGE_HEIGHT_GRID = "IMAGE_HEIGHT_GRID";
    private static final String IMAGE_HEIGHT_LIST = "IMAGE_HEIGHT_LIST";
    private static final String IMAGE_SCEDULE_HEIGHT = "IMAGE_SCEDULE_HEIGHT";
    private static final String COOKIES = "COOKIES";

    /**
     * Set by setCookies and never cleared here except by passing null; while it is null,
     * getCookies goes to the store on every call without filling it.
     */
    private static Set<String> cookiesCache;

    /**
     * Writes under any key with no check against the constants above, so a value saved here under
     * "LANGUAGE" is what getLanguage later returns.
     */
    public static void saveString(String key, String value) {
        PrefsStore.putString(key, value);
    }

    public static void setFirstRunEnglish(boolean firstRunEnglish ) {
        PrefsStore.putBoolean(FIRST_RUN_ENGLISH, firstRunEnglish);
    }

    public static boolean isFirstRunEnglish() {
        // The true fallback applies only while nothing has been stored; after
        // setFirstRunEnglish(false) this returns false.
        if (PrefsStore.hasKey(FIRST_RUN_ENGLISH)) {
            return PrefsStore.getBooleanDefault(FIRST_RUN_ENGLISH);
        } else {
            return true;
        }
    }

    public static void setFirstRunArabic(boolean firstRunArabic ) {
        PrefsStore.putBoolean(FIRST_RUN_ARABIC, firstRunArabic);
    }

    public static boolean isFirstRunArabic() {
        if (PrefsStore.hasKey(FIRST_RUN_ARABIC)) {
            return PrefsStore.getBooleanDefault(FIRST_RUN_ARABIC);
        } else {
            return true;
        }
    }

    public static void setShouldNavigate(String shouldNavigate) {
        PrefsStore.putString(SHOULD_NAVIGATE, shouldNavigate);
    }

    public static String getShouldNavigate() {
        if (PrefsStore.hasKey(SHOULD_NAVIGATE)) {
            return PrefsStore.getStringDefault(SHOULD_NAVIGATE);
        } else {
            return "";
        }
    }

    public static void setLanguage(String language) {
        PrefsStore.putString(LANGUAGE, language);
    }

    public static String getLanguage() {
        // An unset language reads as "", which LanguageUtils treats as not Arabic: applyLanguage
        // maps it to English, and the dialog toggle switches it to Arabic.
        if (PrefsStore.hasKey(LANGUAGE)) {
            return PrefsStore.getStringDefault(LANGUAGE);
        } else {
            return "";
        }
    }

    public static void setBatteryOptimization(boolean batteryOptimization) {
        PrefsStore.putBoolean(BATTERY_OPTIMIZATION, batteryOptimization);
    }

    public static boolean isBatteryOptimization() {
        if (PrefsStore.hasKey(BATTERY_OPTIMIZATION)) {
            return PrefsStore.getBooleanDefault(BATTERY_OPTIMIZATION);
        } else {
            return false;
        }
    }

    public static void setRowDisplay(String rowDisplay) {
        PrefsStore.putString(ROW_DISPLAY, rowDisplay);
    }

    /**
     * Returns "LIST_ROW", the list layout, until a mode is stored.
     */
    public static String getRowDisplay() {
        if (PrefsStore.hasKey(ROW_DISPLAY)) {
            return PrefsStore.getStringDefault(ROW_DISPLAY);
        } else {
            return "LIST_ROW";
        }
    }

    public static void setRecreateMain(boolean recreateMain) {
        PrefsStore.putBoolean(RECREATE_MAIN, recreateMain);
    }

    public static boolean isRecreateMain() {
        if (PrefsStore.hasKey(RECREATE_MAIN)) {
            return PrefsStore.getBooleanDefault(RECREATE_MAIN);
        } else {
            return false;
        }
    }

    public static void setInterstitialTime(long interstitial) {
        // getInterstitialTime returns 0 until this is first called.
        PrefsStore.putLong(INTERSTITIAL, interstitial);
    }

    public static long getInterstitialTime() {
        if (PrefsStore.hasKey(INTERSTITIAL)) {
            return PrefsStore.getLongDefault(INTERSTITIAL);
        } else {
            return 0;
        }
    }

    public static void setBackgroundTheme(String backgroundTheme) {
        PrefsStore.putString(BACKGROUND_THEME, backgroundTheme);
    }

    public static String getBackgroundTheme() {
        if (PrefsStore.hasKey(BACKGROUND_THEME)) {
            return PrefsStore.getStringDefault(BACKGROUND_THEME);
        } else {
            return "";
        }
    }

    public static void setImageHeightGrid(int imageHeightGrid) {
        PrefsStore.putInt(IMAGE_HEIGHT_GRID, imageHeightGrid);
    }

    public static int getImageHeightGrid() {
        if (PrefsStore.hasKey(IMAGE_HEIGHT_GRID)) {
            return PrefsStore.getIntDefault(IMAGE_HEIGHT_GRID);
        } else {
            // A fallback of 0 means callers cannot tell a stored height of 0 from a missing one
            // without calling hasKey.
            return 0;
        }
    }

    public static void setImageHeightList(int imageHeightList) {
        PrefsStore.putInt(IMAGE_HEIGHT_LIST, imageHeightList);
    }

    public static int getImageHeightList() {
        if (PrefsStore.hasKey(IMAGE_HEIGHT_LIST)) {
            return PrefsStore.getIntDefault(IMAGE_HEIGHT_LIST);
        } else {
            return 0;
        }
    }

    public static void setImageScheduleHeight(int imageScheduleHeight) {
        PrefsStore.putInt(IMAGE_SCEDULE_HEIGHT, imageScheduleHeight);
    }

    public static int getImageHeightSchedule() {
        if (PrefsStore.hasKey(IMAGE_SCEDULE_HEIGHT)) {
            return PrefsStore.getIntDefault(IMAGE_SCEDULE_HEIGHT);
        } else {
            return 0;
        }
    }

    public static void setCookies(Set<String> cookies) {
        // The cache is assigned before the write, so later getCookies calls in this process return
        // this set without reading the store; passing null empties the cache and sends getCookies
        // back to the store.
        cookiesCache = cookies;
        PrefsStore.putStringSet(COOKIES, cookies);
    }

    public static Set<String> getCookies() {
        // A non-null cache wins over the store, so once setCookies has run, changes to the COOKIES
        // entry made without setCookies are not seen here.
        if (cookiesCache != null) {
            return cookiesCache;
        }
        // Stays null when the key is unset, so callers must handle null rather than an empty set.
        Set<String> cookies = null;
        if (PrefsStore.hasKey(COOKIES)) {
            cookies = PrefsStore.getStringSetDefault(COOKIES);
        }
        return cookies;
    }

    /**
     * Generic string read with the same "" fallback as the typed string getters.
     */
    public static String getValue(String key) {
        if (PrefsStore.hasKey(key)) {
            return PrefsStore.getStringDefault(key);
        } else {
            return "";
        }
    }

    public static boolean hasKey(String key) {
        return PrefsStore.hasKey(key);
    }


}
