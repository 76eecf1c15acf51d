/*
 * Builds a swipeable tab bar of either news categories or show genres, chosen by the "SelectedTab"
 * argument. While the pager has no adapter, onResume fetches the list through ApiClient. A
 * successful fetch, or a failed one with a non-empty cached list, leads to setupTabs. setupTabs
 * binds a new MainPagerAdapter, sets the tab direction, restyles the tab titles and applies any
 * pending navigation. The start and end of each fetch are reported to the host activity through
 * LoadingListener, and each page change logs the tab's name as an analytics screen.
 */
package app.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.adapter.MainPagerAdapter;
import app.model.Category;
import app.model.Genre;
import app.util.AppPrefs;
import app.util.FirebaseAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.smarttab.SmartTabLayout;
import mobi.ixtevan.lbcinews.smarttab.TabStrip;
import mobi.ixtevan.lbcinews.widgets.MyRtlViewPager;

import api.ApiCallback;
import api.ApiClient;
import cache.CategoryCache;
import app.data.DataManager;

public class TabsFragment extends BaseFragment{

    /**
     * Set from the host in onAttach and cleared in onDetach, so every use checks for null.
     */
    private LoadingListener loadingListener;
    private MyRtlViewPager viewPager;
    protected SmartTabLayout tabLayout;
    private MainPagerAdapter pagerAdapter;
    private String selectedTab;
    /**
     * Filled only by a successful fetch. onPageSelected reads names from these lists by page
     * index; while a list is null or empty, no screen is logged.
     */
    private ArrayList<Category> newsList;
    private ArrayList<Genre> showsList;

    /**
     * Sets the medium font on each TextView that is a direct child of a TabStrip inside tabLayout.
     * Tabs created after a call keep their old font, so this runs after setupTabs and again on
     * every resume.
     */
    private void applyTabFont(){

        Context context = ApplicationContext.getInstance();

        Typeface tf = Typeface.createFromAsset(context.getAssets(), getString(R.string.font_path_medium));

        for(int i=0; i<tabLayout.getChildCount();i++){
            View view = tabLayout.getChildAt(i);
            if(view instanceof TabStrip){
                ViewGroup vg = (TabStrip) view;
                for(int j=0; j<vg.getChildCount();j++){
                    View tabViewChild = vg.getChildAt(j);
                    if(tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(tf);
                    }
                }
            }
        }
    }

    private void loadNews(){

        ApiClient.getInstance().fetchNewsCategories(new ApiCallback<ArrayList<Category>>() {
            @Override
            public void onStart() {
                notifyStart();
            }

            @Override
            public void onFinish() {
                notifyEnd();
            }

            @Override
            public void onError(String message, int code, String url) {

                // On failure the tabs are still built if DataManager holds cached categories.
                // newsList is left as it was, so analytics only logs names if an earlier success
                // filled it.
                List<Category> cachedData = DataManager.getInstance().getCategories();

                if(cachedData != null && cachedData.size() > 0) {
                    // Just show the cached data
                    setupTabs();
                }
            }

            @Override
            public void onSuccess(String message, ArrayList<Category> list) {
                // Store the data in the cache
                DataManager.getInstance().saveCategories(list);

                newsList = new ArrayList<>();
                newsList.addAll(list);
                setupTabs();
            }
        });
    }

    private void loadShows(){

        ApiClient.getInstance().fetchShowGenres(new ApiCallback<ArrayList<Genre>>() {
            @Override
            public void onStart() {
                notifyStart();
            }

            @Override
            public void onFinish() {
                notifyEnd();
            }

            @Override
            public void onError(String message, int code, String url) {

                List<Genre> cachedData = DataManager.getInstance().getGenres();

                if(cachedData != null && cachedData.size() > 0) {
                    // Just show the cached data
                    setupTabs();
                }
            }

            @Override
            public void onSuccess(String message, ArrayList<Genre> list) {

                // Needed because getString below requires an attached fragment.
                if(!isAdded()){
                    return;
                }

                showsList = new ArrayList<>();
                showsList.addAll(list);

                // Add a " Latest episodes tab"
                Genre genre = new Genre();
                // The id -1 is the value CategoryShowsFragment treats as the latest-shows list.
                // The genre is put at index 0 and saved with the others, so the cache holds it
                // too.
                genre.setId(-1);
                genre.setName(getString(R.string.latest_episodes));

                showsList.add(0, genre);

                DataManager.getInstance().saveGenres(showsList); // Cache shows
                setupTabs();
            }
        });
    }

    private void notifyStart(){
        if(loadingListener != null){
            loadingListener.onLoadStart();
        }
    }

    private void notifyEnd(){
        if(loadingListener != null){
            loadingListener.onLoadEnd();
        }
    }

    /**
     * Consumes the pending navigation: the preference is cleared first, so it applies only once.
     * The target page is the position of the category in CategoryCache whose id string equals
     * tabId. With no match the page stays the same, and with repeated ids the last match wins. Any
     * exception is printed and ignored.
     */
    private void selectTab(String tabId) {
        try {

            AppPrefs.setShouldNavigate("");

            List<Category> categories = CategoryCache.getInstance().getCategories();
            int index = 0;
            for (Category cat : categories) {
                String categoryId = String.valueOf(cat.getId());
                if (tabId.equals(categoryId)) {
                    viewPager.setCurrentItem(index, true);
                }
                index++;
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public static TabsFragment newInstance(String selectedTab) {

        Bundle args = new Bundle();
        args.putString("SelectedTab", selectedTab);
        TabsFragment fragment = new TabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupTabs(){

        if(!isAdded()){
            return;
        }

        // Each call binds a new adapter and repeats the rest of the setup.
        pagerAdapter = new MainPagerAdapter(getActivity(), getChildFragmentManager(), selectedTab);
        viewPager.setAdapter(pagerAdapter);

        // Only the "ar" language setting lays the tabs out right to left; the direction is set
        // before the tabs are attached to the pager.
        if(AppPrefs.getLanguage().equals("ar")) {
            tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else{
            tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        tabLayout.setViewPager(viewPager);

        // Runs after setViewPager, once the tabs have been attached, so their text views exist to
        // restyle.
        applyTabFont();

        if(!TextUtils.isEmpty(AppPrefs.getShouldNavigate())) {
            selectTab(AppPrefs.getShouldNavigate());
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            // Looks up the page's name by index in the list for the current mode; " " means there
            // is no name, and logging is skipped. Example: in TAB_SHOWS mode after a successful
            // fetch, page 0 gives the latest-episodes name. Errors from analytics are ignored.
            @Override
            public void onPageSelected(int i) {

                if(!isAdded()){
                    return;
                }

                String tabName;

                if(selectedTab.equalsIgnoreCase("TAB_NEWS")) {

                    if(newsList != null && newsList.size() > 0) {
                        tabName = newsList.get(i).getName();
                    }
                    else{
                        tabName = " ";
                    }
                }
                else if(selectedTab.equalsIgnoreCase("TAB_SHOWS")){

                    if(showsList != null && showsList.size() > 0) {
                        tabName = showsList.get(i).getName();
                    }
                    else{
                        tabName = " ";
                    }
                }
                else {
                    tabName = " ";
                }

                if(!tabName.equalsIgnoreCase(" ")) {
                    try {
                        FirebaseAnalyticsHelper.setFragmentScreen(getActivity(), tabName);
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity implements LoadingListener.
        loadingListener = (LoadingListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expected to be "TAB_NEWS" or "TAB_SHOWS"; any other value means onResume fetches
        // nothing.
        selectedTab = getArguments().getString("SelectedTab");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);

        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tabLayout);

        return view;
    }

    @Override
    public void onDetach() {
        // Cleared so that fetch callbacks arriving after detach do not reach the old activity.
        loadingListener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tabs are fetched while this view's pager has no adapter; after that, resume only applies
        // any pending navigation.
        if(viewPager.getAdapter() == null) {
            switch (selectedTab) {
                case "TAB_NEWS":
                    loadNews();
                    break;
                case "TAB_SHOWS":
                    loadShows();
                    break;
                default:
                    break;
            }
        }
        else{

            if(!TextUtils.isEmpty(AppPrefs.getShouldNavigate())) {
                selectTab(AppPrefs.getShouldNavigate());
            }

        }

        // Runs on every resume, including before a fetch has built any tabs, when there may be no
        // tab text to restyle.
        applyTabFont();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Implemented by the host activity; these methods are called from each fetch's onStart and
     * onFinish callbacks.
     */
    public interface LoadingListener{
        void onLoadStart();
        void onLoadEnd();
    }
}
