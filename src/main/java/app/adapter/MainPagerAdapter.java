/*
 * Supplies the fragments for one of three tab groups chosen by tabType: one page per genre, one
 * per news category, or one per menu config. The three source lists are read once in the
 * constructor from DataManager and CategoryCache, so later changes in those stores are not
 * reflected until a new adapter is built. An unknown tabType yields zero pages.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cache.CategoryCache;
import app.data.DataManager;
import app.fragments.CategoryShowsFragment;
import app.fragments.MoreFragment;
import app.fragments.NewsListFragment;
import app.model.Category;
import app.model.Genre;
import app.model.MenuConfig;

import java.util.List;

import mobi.ixtevan.lbcinews.R;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private String tabType;
    private List<Genre> shows;
    private List<Category> news;
    private List<MenuConfig> more;
    private Context context;

    public MainPagerAdapter(Context context, FragmentManager fm, String tabType) {
        super(fm);
        this.context = context;
        this.tabType = tabType;

        // All three lists are read whatever tabType is; getCount only uses the one that matches.
        shows = DataManager.getInstance().getGenres();
        news = DataManager.getInstance().getCategories();
        more = CategoryCache.getInstance().getMenuConfigs();
    }

    @Override
    public int getCount() {
        // The page count is the size of the list for the current tab group; for example, 4 genres
        // under TAB_SHOWS give 4 pages.
        switch (tabType) {
            case "TAB_SHOWS":
                return shows.size();
            case "TAB_NEWS":
                return news.size();
            case "TAB_MORE":
                return more.size();
            default:
                return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (tabType) {
            case "TAB_SHOWS":
                return shows.get(position).getName();
            case "TAB_NEWS":
                return news.get(position).getName();
            case "TAB_MORE":
                // Every More page gets the same title, whatever its position.
                return context.getResources().getString(R.string.more);
            default:
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Every TAB_MORE page is a More menu, as its title says.
        switch (tabType) {
            case "TAB_SHOWS":
                // Each page gets the id of its genre or category, which ties that fragment to one
                // content source.
                return CategoryShowsFragment.newInstance(shows.get(position).getId());
            case "TAB_NEWS":
                return NewsListFragment.newInstance(news.get(position).getId());
            case "TAB_MORE":
                return MoreFragment.newInstance();
        }
        // Reached only for an unknown tabType, for which getCount is 0.
        return null;
    }
}
