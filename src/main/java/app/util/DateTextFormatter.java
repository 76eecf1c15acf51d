/*
 * Turns second-based timestamps into text and builds styled Spannables for display.
 * formatTimestamp picks a SimpleDateFormat pattern from a small integer code, always with English
 * month and day names in the device time zone. The two span builders take strings in that English
 * form. When the app language is "ar" they swap the month, and the weekday, for localized text and
 * apply asset fonts to particular segments. isToday reuses the day-of-month format to compare a
 * post's day with the current one.
 */
package app.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;

public class DateTextFormatter {
    // The timestamp is in seconds
    public static String formatTimestamp(long timestamp, int format) {
        try {
            SimpleDateFormat sdf;
            // Format codes: 0 gives the day of month, 1 the time, 3 the time and date, and 4 the
            // dashed date. Code 2 and any other value fall to the default pattern; for example
            // 86400 seconds in UTC gives "02 Jan 1970".
            TimeZone tz = TimeZone.getDefault();
            switch (format) {
                case 0:
                    sdf = new SimpleDateFormat("dd", Locale.ENGLISH);
                    break;
                case 1:
                    sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                    break;
                case 3:
                    sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.ENGLISH);
                    break;
                case 4:
                    sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    break;
                default:
                    // Locale.ENGLISH keeps abbreviations such as "Jan" the same on every device
                    // language, which is what the month switches in the span builders match
                    // against.
                    sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    break;
            }
            sdf.setTimeZone(tz);
            // Seconds times 1000 gives the milliseconds Date expects; for example 1700000000
            // becomes 1700000000000 in long arithmetic.
            return sdf.format(new Date(timestamp * 1000));
        } catch (Exception e) {
            // Any formatting failure yields an empty string instead of an exception.
            e.printStackTrace();
            return "";
        }
    }

    public static Spannable buildSpannedDate(String dateRaw, int format) {
        // The font is loaded from assets again on every call.
        Typeface font = Typeface.createFromAsset(ApplicationContext.getInstance().getAssets(), "fonts/Effra_Trial_Rg.ttf");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Format 0 puts the whole text in the asset font regardless of language.
        if (format == 0) {
            spannableStringBuilder.append(dateRaw);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(font), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!AppPrefs.getLanguage().equals("ar")) {
            spannableStringBuilder.append(dateRaw);
        } else {
            String[] dateSplitted = dateRaw.split(" ");
            // Only a three-token string in the default pattern, such as "02 Jan 1970", is
            // localized; any other shape is appended unchanged.
            if (dateSplitted.length == 3) {
                // A month token that matches no case keeps its English abbreviation.
                switch (dateSplitted[1]) {
                    case "Apr":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.april);
                        break;
                    case "Aug":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.august);
                        break;
                    case "Dec":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.december);
                        break;
                    case "Feb":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.february);
                        break;
                    case "Jan":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.january);
                        break;
                    case "Jul":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.july);
                        break;
                    case "Jun":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.june);
                        break;
                    case "Mar":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.march);
                        break;
                    case "May":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.may);
                        break;
                    case "Nov":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.november);
                        break;
                    case "Oct":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.october);
                        break;
                    case "Sep":
                        dateSplitted[1] = ApplicationContext.getInstance().getString(R.string.september);
                        break;
                }

                // The day and year get the font span, while the month gets none and keeps the
                // view's own typeface. For example, "02 Jan 1970" becomes "02 " plus the january
                // string plus " 1970", with spans over the first three characters and over the
                // year.
                spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(dateSplitted[0] + " ");
                spannableStringBuilder.setSpan(new CustomTypefaceSpan(font), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(dateSplitted[1] + " ");

                // end records where the year begins, so its span covers only the year and not the
                // month before it.
                int end = spannableStringBuilder.length();
                spannableStringBuilder.append(dateSplitted[2]);
                spannableStringBuilder.setSpan(new CustomTypefaceSpan(font), end, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                spannableStringBuilder.append(dateRaw);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Expects weekday, day and month tokens such as "Mon 05 Feb"; outside Arabic, or for any other
     * token count, the raw text is returned with no spans.
     */
    public static Spannable buildSpannedWeekdayDate(String dateRaw) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Typeface font = Typeface.createFromAsset(ApplicationContext.getInstance().getAssets(), "fonts/Effra_Trial_Rg.ttf");
        // Both fonts are loaded before the language check, even when the early return below uses
        // neither.
        Typeface fontDinkumMedium = Typeface.createFromAsset(ApplicationContext.getInstance().getAssets(), "fonts/BoutrosDinkum-Medium.ttf");
        if (!AppPrefs.getLanguage().equalsIgnoreCase("ar")) {
            spannableStringBuilder.append(dateRaw);
            return spannableStringBuilder;
        }
        String[] dateSplitted = dateRaw.split(" ");
        if (dateSplitted.length == 3) {
            // A weekday token that matches no case is left as it is.
            switch (dateSplitted[0]) {
                case "Sat":
                    dateSplitted[0] = "السبت";
                    break;
                case "Sun":
                    dateSplitted[0] = "الأحد";
                    break;
                case "Mon":
                    dateSplitted[0] = "الإثنين";
                    break;
                case "Tue":
                    dateSplitted[0] = "الثلاثاء";
                    break;
                case "Wed":
                    dateSplitted[0] = "الأربعاء";
                    break;
                case "Thu":
                    dateSplitted[0] = "الخميس";
                    break;
                case "Fri":
                    dateSplitted[0] = "الجمعة";
                    break;
            }

            switch (dateSplitted[2]) {
                case "Apr":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.april);
                    break;
                case "Aug":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.august);
                    break;
                case "Dec":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.december);
                    break;
                case "Feb":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.february);
                    break;
                case "Jan":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.january);
                    break;
                case "Jul":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.july);
                    break;
                case "Jun":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.june);
                    break;
                case "Mar":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.march);
                    break;
                case "May":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.may);
                    break;
                case "Nov":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.november);
                    break;
                case "Oct":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.october);
                    break;
                case "Sep":
                    dateSplitted[2] = ApplicationContext.getInstance().getString(R.string.september);
                    break;
            }

            // The weekday and month use the medium font and the day number uses the regular one.
            // positionPrev marks each segment's start so the three spans sit side by side without
            // overlapping.
            spannableStringBuilder.append(dateSplitted[0] + " ");
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(fontDinkumMedium), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int positionPrev = spannableStringBuilder.length();
            spannableStringBuilder.append(dateSplitted[1] + " ");
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(font), positionPrev, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            positionPrev = spannableStringBuilder.length();
            spannableStringBuilder.append(dateSplitted[2]);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(fontDinkumMedium), positionPrev, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableStringBuilder;
        }
        spannableStringBuilder.append(dateRaw);
        return spannableStringBuilder;
    }

    // True when the date is within the last 24 hours and on the current day of the month
    public static boolean isToday(long postDate) {
        // postDate is in seconds. A post more than a day old is rejected before the day
        // comparison, while a future timestamp gives a negative difference and passes this check.
        if (System.currentTimeMillis() - (1000 * postDate) > DateUtils.DAY_IN_MILLIS) {
            return false;
        } else if (Integer.parseInt(formatTimestamp(postDate, 0)) - Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 0) {
            return true;
        } else {
            return false;
        }
    }
}
