/*
 * Switches the app between Arabic and English. applyLanguage saves the choice in AppPrefs and
 * pushes a matching locale into the given Resources; LanguageDialog asks for confirmation, flips
 * whichever language is stored, clears CategoryCache and restarts the app through AppUtils.
 * showLanguageDialog is the entry point that builds the dialog with its message and shows it.
 */
package app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

import cache.CategoryCache;
import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;

public class LanguageUtils {

    public static void applyLanguage(Resources res, String language) {
        // Copying the current configuration keeps every setting except the locale; any language
        // other than "ar", including "", becomes English and is saved as "en", and a null language
        // throws NullPointerException at the switch.
        Configuration conf = new Configuration(res.getConfiguration());
        switch (language) {
            case "ar":
                AppPrefs.setLanguage("ar");
                conf.setLocale(new Locale("ar"));
                break;
            default:
                AppPrefs.setLanguage("en");
                conf.setLocale(new Locale("en"));
        }
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    public static void showLanguageDialog(FragmentManager fragmentManager, String message) {
        LanguageDialog languageDialog = LanguageDialog.newInstance(message);
        languageDialog.show(fragmentManager, "TagLanguageDialog");
    }

    public static class LanguageDialog extends DialogFragment {

        private String message;

        /**
         * The message travels in the arguments Bundle, which the framework restores when it
         * recreates the fragment; onCreate reads it back, so an instance made without newInstance
         * has no arguments and fails there.
         */
        public static LanguageDialog newInstance(String message) {
            LanguageDialog v = new LanguageDialog();
            Bundle args = new Bundle();
            args.putString("ArgumentMessage", message);
            v.setArguments(args);
            return v;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            message = getArguments().getString("ArgumentMessage");
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(message);

            builder.setPositiveButton(R.string.ok_, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // getResources and getActivity need the fragment attached, so a click arriving
                    // after it has detached does nothing.
                    if (!isAdded()) {
                        return;
                    }
                    // Toggle between Arabic and English
                    if (AppPrefs.getLanguage().equals("ar")) {
                        // Reached only when "ar" is stored; an unset language returns "" and takes
                        // the else branch, so the first confirmation on a fresh install selects
                        // Arabic.
                        AppPrefs.setLanguage("en");
                        LanguageUtils.applyLanguage(getResources(), "en");
                        FirebaseAnalyticsHelper.logUserEvent(ApplicationContext.getInstance(), "Selected_Language", "English");
                    } else {
                        AppPrefs.setLanguage("ar");
                        LanguageUtils.applyLanguage(getResources(), "ar");
                        FirebaseAnalyticsHelper.logUserEvent(ApplicationContext.getInstance(), "Selected_Language", "Arabic");
                    }
                    CategoryCache.getInstance().clear();
                    CategoryCache.reset();
                    if (isAdded()) {
                        AppUtils.restartApp(getActivity());
                    }
                }
            });

            builder.setNegativeButton(R.string.cancel_, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
            });

            return builder.create();
        }
    }

}
