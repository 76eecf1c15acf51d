/*
 * Builds a tabbed pager of schedule pages for one channel, with one tab per day around today.
 * buildDateList reads the previous and next page counts from DataManager's page links and formats
 * each day as dd-MM-yyyy. setupPager passes these dates, the channel id and the previous count
 * (used as the starting index) to ShowPagerAdapter, sets the tab direction from the saved
 * language, and then selects that index.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.adapter.ShowPagerAdapter;
import app.data.DataManager;
import app.model.PageLinks;
import app.util.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.smarttab.SmartTabLayout;
import mobi.ixtevan.lbcinews.widgets.MyRtlViewPager;

public class SchedulePagerFragment extends BaseFragment {

    private MyRtlViewPager viewPager;
    private SmartTabLayout tabLayout;

    private int getChannelId() {
        return getArguments().getInt("ARG_CHANNEL_ID");
    }

    /**
     * Equals the number of days listed before today, which makes it today's index. Example:
     * previousPage 3 puts today at index 3.
     */
    private int getDaysBack() {
        return DataManager.getInstance().getPageLinks().getPreviousPage();
    }

    private List<String> buildDateList() {
        PageLinks pageLinks = DataManager.getInstance().getPageLinks();
        int previousPage = pageLinks.getPreviousPage();
        int nextPage = pageLinks.getNextPage();

        List<String> dateList = new ArrayList<>();

        // The loop runs from -previousPage to +nextPage inclusive, giving previousPage + nextPage
        // + 1 dates. Example: 2 and 1 give two days ago, yesterday, today and tomorrow.
        int daysToAdd = -previousPage;

        while (daysToAdd <= nextPage) {
            // A fresh Calendar is needed on each pass because daysToAdd is an absolute offset from
            // now, not a step.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, daysToAdd);
            // Locale.ENGLISH keeps the date digits ASCII whatever the app language is.
            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(calendar.getTime());
            dateList.add(date);

            daysToAdd++;
        }

        return dateList;
    }

    public static SchedulePagerFragment newInstance(int channelId) {
        Bundle args = new Bundle();
        args.putInt("ARG_CHANNEL_ID", channelId);
        SchedulePagerFragment fragment = new SchedulePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupPager() {
        List<String> dateList = buildDateList();
        int currentIndex = getDaysBack();

        ShowPagerAdapter adapter = new ShowPagerAdapter(getActivity(), getChildFragmentManager(), getChannelId(), dateList, currentIndex);
        viewPager.setAdapter(adapter);

        // Only "ar" gets right-to-left tabs; every other language gets left-to-right.
        if (AppPrefs.getLanguage().equals("ar")) {
            tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else {
            tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        tabLayout.setViewPager(viewPager);
        // Selected after setViewPager, so the tab strip and the page both land on today.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_pager, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setupPager();
    }
}
