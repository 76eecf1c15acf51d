/*
 * Pages through schedule days for one show, creating a ScheduleFragment for each date string in
 * the order given. The page at todayIndex is titled with the "today" string resource, and every
 * other page title is the date string reformatted for the tab.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragments.ScheduleFragment;
import app.util.DateTextFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mobi.ixtevan.lbcinews.R;

public class ShowPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private ArrayList<String> dates = new ArrayList<>();
    private int showId, todayIndex;

    public ShowPagerAdapter(Context c, FragmentManager fm, int showId,
                            List<String> dates, int todayIndex) {
        super(fm);

        context = c;
        this.showId = showId;

        // Copies the dates into its own list, so later changes to the caller's list do not change
        // the page count.
        this.dates.addAll(dates);
        this.todayIndex = todayIndex;
    }

    @Override
    public Fragment getItem(int position) {
        return ScheduleFragment.newInstance(showId, dates.get(position));
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == todayIndex)
            return context.getString(R.string.today);

        return DateTextFormatter.buildSpannedWeekdayDate(formatDate(dates.get(position)));
    }

    private String formatDate(String date) {
        String dateStringReturned = "";

        // Input dates must match dd-MM-yyyy, and the output is the abbreviated weekday, day and
        // month in English. A string that fails to parse gives an empty title.
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date parsedDate;
        try {
            parsedDate = formatter.parse(date);
            DateFormat titleFormat = new SimpleDateFormat("EEE dd MMM", Locale.ENGLISH);
            dateStringReturned = titleFormat.format(parsedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStringReturned;
    }
}
