/*
 * Reads the saved language and returns a new context whose configuration uses that locale and its
 * text direction.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.util.AppPrefs;

/**
 * Gives a screen's base context the language the user chose: "ar" is Arabic, anything else English,
 * as LanguageUtils.applyLanguage treats it.
 */
public class LocaleContextWrapper {

    public static Context wrap(Context context) {
        Locale locale = new Locale(AppPrefs.getLanguage().equals("ar") ? "ar" : "en");
        // Changes the process-wide default locale too, so locale-dependent formatting elsewhere
        // follows the choice.
        Locale.setDefault(locale);
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(locale);
        // Arabic gives a right-to-left layout and English left-to-right.
        conf.setLayoutDirection(locale);
        // Returns a new context; the one passed in keeps its own configuration.
        return context.createConfigurationContext(conf);
    }
}
