/*
 * Lists one category's shows, or the latest shows when the category id is -1, in a RecyclerView
 * whose items mix episodes with ad views. A fetch through ApiClient refills items, saves the
 * episodes to CategoryCache and calls setupAdapter. setupAdapter inserts the ad slots, starts
 * loading the ad at index 1 and binds a new ShowsAdapter. Each ad's load or failure callback then
 * asks nextAdIndex for the next slot and stores it in adPosition, so the ads load one at a time
 * down the list. Pull-to-refresh and the first resume run the same fetch, and tapping a show opens
 * DetailsActivity.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ShowsAdapter;
import app.model.ClassicEpisode;
import app.util.AdViewFactory;
import app.util.AppPrefs;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.DetailsActivity;
import api.ApiCallback;
import api.ApiClient;
import cache.CategoryCache;

public class CategoryShowsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    private ShowsAdapter adapter;
    /**
     * Holds ClassicEpisode and AdManagerAdView objects side by side in one list, which is handed
     * to ShowsAdapter, so an index here is an adapter position.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Index of the ad slot last chosen by nextAdIndex; it is reset to 0 before each new list so
     * the ad chain starts again from the top.
     */
    private int adPosition = 0;
    /**
     * A value of -1 selects the latest-shows fetch instead of a category fetch.
     */
    private int categoryId;
    private static final AdViewFactory.AdUnitType adUnitType = AdViewFactory.AdUnitType.SHOWSLIST;

    /**
     * Does nothing unless the item at index is an ad view, including when index is past the end.
     * Both callbacks move on to the next slot, and the chain stops once nextAdIndex returns
     * items.size(), which the first check rejects.
     */
    private void loadAdAt(final int index){

        if(index >= items.size()){
            return;
        }

        Object obj = items.get(index);

        if(obj instanceof AdManagerAdView){

            final AdManagerAdView adView = (AdManagerAdView)obj;

            adView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed ad view is set to GONE, but the chain still moves on to the next
                    // slot.
                    loadAdAt(nextAdIndex(adPosition));
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    loadAdAt(nextAdIndex(adPosition));
                    adView.setVisibility(View.VISIBLE);
                }

            });

            AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, buildAdRequestBundle());

            adView.loadAd(builder.build());

        }

    }

    private void loadFirstAd(){
        // Index 1 is where insertAds puts the first ad of any non-empty list; nextAdIndex never
        // returns 1, so this slot has to be started here.
        loadAdAt(1);
    }

    public static CategoryShowsFragment newInstance(int categoryId) {

        Bundle args = new Bundle();
        // onCreate reads the id back under this same key.
        args.putInt("ShowCategoryId", categoryId);
        CategoryShowsFragment fragment = new CategoryShowsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after each successful fetch. Ads must be inserted before loadFirstAd so that index 1
     * holds an ad view, and a new adapter is built each time over the refilled items.
     */
    private void setupAdapter() {

        if (getActivity() == null) {
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        insertAds();
        loadFirstAd();

        adapter = new ShowsAdapter(getActivity(), items, recyclerView);
        adapter.setItemClickListener(new ShowsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int showId, int categoryId) {
                openShow(showId, categoryId);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showProgress() {
        recyclerView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Inserts ad views into items in place. A one-episode list gets ads at 1 and 2. Otherwise the
     * loop re-reads the size after each insert, so shifted items are checked again: e0,e1,e2,e3
     * becomes e0,A,e1,e2,e3 at index 1, then e0,A,e1,B,e2,e3 at index 3, and later ads land at 10,
     * 20 and so on. A two-episode list gets only the ad at 1.
     */
    private void insertAds(){

        // When the fragment is not attached, no ads are added, and loadAdAt(1) then finds an
        // episode and does nothing.
        if(!isAdded()){
            return;
        }

        if(items.size() == 1){
            items.add(1, AdViewFactory.createAdView(getActivity(), false, adUnitType));
            items.add(2, AdViewFactory.createAdView(getActivity(), true, adUnitType));
            return;
        }

        // Insert ads at positions 1, 3 and every 10th item
        for (int index = 1; index < items.size(); index++) {
            Object obj = items.get(index);
            if (!(obj instanceof AdManagerAdView)) {
                if (index % 10 == 0 || index == 1) {
                    items.add(index, AdViewFactory.createAdView(getActivity(), false, adUnitType));
                }
                else if(index == 3){
                    items.add(index, AdViewFactory.createAdView(getActivity(), true, adUnitType));
                }
            }
        }

    }

    /**
     * Placement is "grid" only when the row display setting is "GRID_ROW", otherwise "list". The
     * category tag is looked up in CategoryCache by this fragment's id.
     */
    private Bundle buildAdRequestBundle(){
        String cat = CategoryCache.getInstance().getTagById(categoryId);
        String lang = AppPrefs.getLanguage();
        String placement = AppPrefs.getRowDisplay().equals("GRID_ROW") ? "grid" : "list";
        Bundle extras = new Bundle();
        extras.putString("MVPlacementKey", placement);
        extras.putString("lang", lang);
        extras.putString("show_cat", cat);
        extras.putString("MVPropertyID", "show_cat");
        return extras;
    }

    private void loadLatestShows(){

        ApiClient.getInstance().fetchLatestShows(new ApiCallback<ArrayList<ClassicEpisode>>() {
            @Override
            public void onStart() {
                // Only the first load hides the list behind the progress bar; on a refresh the
                // adapter already exists and the swipe indicator shows progress instead.
                if (adapter == null) {
                    showProgress();
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the progress bar and the refresh indicator
                // are cleared either way.
                showList();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String message, int code, String url) {
                if (isAdded()) Toast.makeText(getActivity(), getString(R.string.error_no_connection), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String message, ArrayList<ClassicEpisode> shows) {

                // Mark latest items with category id of (-1)
                for(ClassicEpisode item : shows){
                    item.setCategoryId(-1);
                }

                // adPosition goes back to 0 before setupAdapter restarts the ad chain on the
                // refilled list.
                items.clear();
                adPosition = 0;
                items.addAll(shows);
                CategoryCache.getInstance().saveEpisodes(shows);
                setupAdapter();
            }
        });

    }

    /**
     * Same flow as loadLatestShows, but fetches categoryId and leaves the episodes' category ids
     * as received.
     */
    private void loadCategoryShows(){

        ApiClient.getInstance().fetchCategoryShows(String.valueOf(categoryId), new ApiCallback<ArrayList<ClassicEpisode>>() {
            @Override
            public void onStart() {
                if (adapter == null) {
                    showProgress();

                }
            }

            @Override
            public void onFinish() {
                showList();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String message, int code, String url) {
                if (isAdded()) Toast.makeText(getActivity(), getString(R.string.error_no_connection), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String message, ArrayList<ClassicEpisode> shows) {

                items.clear();
                adPosition = 0;
                items.addAll(shows);
                CategoryCache.getInstance().saveEpisodes(shows);
                setupAdapter();
            }
        });
    }

    // Finds the next ad slot after the given index and remembers it
    private int nextAdIndex(int index){
        // Only indexes 2, 3 and multiples of 10 count as slots. Example: with ads at 1 and 3 and
        // adPosition 0, index 1 fails the test, 2 holds an episode, and 3 is stored and returned.
        // Past the end it returns items.size() and leaves adPosition unchanged.
        while(true) {
            index++;
            if (index >= items.size()){
                return items.size();
            }
            if((index % 10 == 0 || index == 2 || index == 3) && items.get(index) instanceof AdManagerAdView){
                adPosition = index;
                return adPosition;
            }
        }
    }

    private void openShow(int id, int categoryId) {

        // Both ids are passed as strings, together with the fixed type "type_shows".
        Intent intent = DetailsActivity.createIntentWithProgram(getActivity(), String.valueOf(id),
                                                                                String.valueOf(categoryId),
                                                                                "type_shows");

        startActivity(intent);
    }

    private void setupRecyclerView() {
        // Called from onViewCreated, before onResume can bind an adapter, so the divider and the
        // fixed size apply from the first layout.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance.
        categoryId = getArguments().getInt("ShowCategoryId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        recyclerView = view.findViewById(R.id.rv_list);
        progressBar = view.findViewById(R.id.pb_loading);

        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the fetch that onResume would start, chosen by categoryId.
                if(categoryId == -1) {
                    loadLatestShows();
                }
                else{
                    loadCategoryShows();
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A resume whose list has no adapter (the first, or one after the view was rebuilt)
        // fetches; later resumes only rebind the items already held.
        if (recyclerView.getAdapter() == null) {

            if(categoryId == -1) {
                loadLatestShows();
            }
            else{
                loadCategoryShows();
            }

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }
}
