/*
 * Shows one news category as a scrolling list that mixes article rows with ad views, with date
 * headers and pull-to-refresh. onViewCreated wires the scroll listener and the adapter, then calls
 * fetchNews for the first 20 articles. When the sticky-header scroll listener asks for a page,
 * loadMoreNews requests 10 more after lastItemId. Each response goes through markDateHeaders and
 * DataManager, then to displayNews (first page, refresh, cache fallback) or appendItems (later
 * pages); both insert ad views into items and start loading them one at a time through loadAdAt.
 * The items list, lastItemId, lastDate, pageLoadCallback, endReached, refreshing and adPosition
 * are shared by all these callbacks.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.NewsFeedAdapter;
import cache.CategoryCache;
import app.data.DataManager;
import app.model.NewsArticle;
import api.ApiCallback;
import api.ApiClient;
import app.util.AdViewFactory;
import app.util.AppPrefs;
import app.util.DateTextFormatter;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.dalrafen.stickyheaders.StickyHeaderLayoutManager;
import io.dalrafen.stickyheaders.StickyHeaderScrollListener;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.DetailsActivity;

public class NewsListFragment extends BaseFragment {

    /**
     * Ad unit type passed for every ad view this list creates.
     */
    private static final AdViewFactory.AdUnitType listType = AdViewFactory.AdUnitType.NEWSLIST;
    private int categoryId;
    /**
     * News id of the last article in items, sent to the API as the point after which the next page
     * starts.
     */
    private int lastItemId;

    private NewsFeedAdapter adapter;
    /**
     * Contents of the list, holding both NewsArticle and AdManagerAdView entries; it is created in
     * onCreate, so it outlives a rebuilt view.
     */
    private ArrayList<Object> items;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Callback handed over by the scroll listener for the page being fetched; the response
     * handlers answer it once and then set it to null.
     */
    StickyHeaderScrollListener.LoadCallback pageLoadCallback;
    /**
     * Index of the ad view whose load was last chained; findNextAdPosition sets it and a refresh
     * resets it to 0.
     */
    private int adPosition = 0;
    /**
     * Set when a page comes back empty or the cache fallback answers a page request; displayNews
     * clears it on refresh.
     */
    private boolean endReached = false;
    private boolean refreshing = false;
    private StickyHeaderScrollListener scrollListener;
    /**
     * Date text of the last article that got a header, carried across pages so a page that
     * continues the same day starts without a new header.
     */
    public String lastDate = "";

    /**
     * Insère les vues de publicité aux positions fixes de la liste
     */
    private void insertAds(int start) {

        // Ad views need the activity, so nothing is inserted once the fragment is detached.
        if (!isAdded()) return;

        // With a single article, two ads follow it: one with the flag false at index 1 and one
        // with the flag true at index 2.
        if (items.size() == 1) {
            items.add(1, AdViewFactory.createAdView(getActivity(), false, listType));
            items.add(2, AdViewFactory.createAdView(getActivity(), true, listType));
        } else {
            // Inserting at i pushes the current element to i+1, and the bound is read again each
            // pass because the list grows. Example with 20 articles and start 1: an ad goes in at
            // 1, the third article (now at index 3) gets a flagged ad in front of it, then ads go
            // in at 10 and 20; no ad is added at the very end, because i stays below the size.
            for (int i = start; i < this.items.size(); i++) {
                // An ad view already at this index is kept, and no second one is inserted before
                // it.
                if (items.get(i) instanceof AdManagerAdView) {
                    continue;
                }
                if ((i % 10 == 0) || (i == 1)) {
                    items.add(i, AdViewFactory.createAdView(getActivity(), false, listType));
                } else if (i == 3) {
                    items.add(i, AdViewFactory.createAdView(getActivity(), true, listType));
                }
            }
        }
    }

    /**
     * Adds a further page of articles, inserts and starts ads only in the new range, then hands
     * the whole list to the adapter.
     */
    private void appendItems(ArrayList<NewsArticle> newItems) {

        if (!isAdded()) return;
        // start is the index of the first new article, so ad insertion and loading leave the part
        // already placed untouched.
        int start = items.size();
        items.addAll(newItems);
        // Read right after addAll, while the last element is still an article of this page.
        lastItemId = ((NewsArticle) items.get(items.size() - 1)).getNewsId();
        loadAdsFrom(start);
        adapter.setItems(items);
    }

    private void loadAdsFrom(int start) {

        //Insertion des vues
        insertAds(start);

        //Chargement des AD en cascade
        // It starts at start itself, where insertAds may have put an ad.
        loadAdAt(findNextAdPosition(start - 1));
    }

    /**
     * Targeting values sent with each ad request: the category name, the language from AppPrefs,
     * and "grid" or "list" depending on whether the row display preference equals "GRID_ROW".
     */
    private Bundle createAdExtras() {

        String cat = CategoryCache.getInstance().getCategoryName(categoryId);
        String rowDisplay = "list";
        String lang = AppPrefs.getLanguage();
        if (AppPrefs.getRowDisplay().equals("GRID_ROW")) {
            rowDisplay = "grid";
        }

        Bundle extras = new Bundle();
        extras.putString("MVPlacementKey", rowDisplay);
        extras.putString("lang", lang);
        extras.putString("news_cat", cat);
        extras.putString("MVPropertyID", "news_cat");
        return extras;
    }

    /**
     * Scans from start+1 for the first ad view at index 2, 3 or a multiple of 10, stores that
     * index in adPosition and returns it. When none is left it returns items.size(), which
     * loadAdAt treats as the end of the chain. Index 1 is never matched. Example: with ads at 1, 3
     * and 10, a scan from 0 gives 3, from 3 gives 10, and from 10 gives the size.
     */
    private int findNextAdPosition(int start) {
        for (int i = start + 1; i < items.size(); i++) {
            if ((i % 10 == 0 || i == 2 || i == 3)) {
                if (items.get(i) instanceof AdManagerAdView) {
                    adPosition = i;
                    return adPosition;
                }
            }
        }
        return items.size();
    }

    /**
     * Opens the article screen for the given news id, passing the id as a string and "type_news"
     * as the type.
     */
    private void openDetails(int newsId) {
        startActivity(DetailsActivity.createIntent(getActivity(), String.valueOf(newsId), "type_news"));
    }

    /**
     * Creates the adapter that every later update goes through and routes article clicks to
     * openDetails.
     */
    private void setupNewsAdapter() {

        adapter = new NewsFeedAdapter(getActivity());
        adapter.setOnNewsClickListener(new NewsFeedAdapter.OnNewsClickListener() {

            @Override
            public void onNewsClick(int newsId) {
                openDetails(newsId);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Installs the sticky-header layout manager, a vertical divider and the paging scroll
     * listener. The listener is kept in scrollListener so displayNews can reset its paging on
     * refresh. Any exception during setup is only printed.
     */
    private void setupStickyHeaders() {
        /**
         * setup du RecycleView
         */
        try {
            StickyHeaderLayoutManager lm = new StickyHeaderLayoutManager();
            recyclerView.setLayoutManager(lm);

            RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            // Setup Adapter
            adapter = new NewsFeedAdapter(getActivity());
            // Setup Item Decoration
            recyclerView.addItemDecoration(itemDecoration);
            // Setup OnScrollListener to get page events
            recyclerView.addOnScrollListener(scrollListener = new StickyHeaderScrollListener(lm) {
                // Asks for the page that follows the last article shown, using lastItemId rather
                // than the page number the listener passes.
                @Override
                public void loadPage(int page, StickyHeaderScrollListener.LoadCallback loadCallback) {
                    // Callback for receiving page load events to load more items
                    try {
                        // After an empty page or a cache fallback, further scroll events request
                        // nothing until a refresh rebuilds the list.
                        if (!endReached) {
                            /**
                             * sauvegarde le loadCallback pour traitement de la reponse
                             */
                            pageLoadCallback = loadCallback;
                            loadMoreNews(String.valueOf(lastItemId));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts loading the ad view at this index, if that element is one; an index at or past the
     * end stops the chain. The listener, on either success or failure, moves on to the next ad
     * found after adPosition, so ads load one after another rather than all at once. A failed ad
     * is hidden with GONE and a loaded one is shown.
     */
    private void loadAdAt(int start) {

        if (start >= items.size()) {
            return;
        }
        Object obj = items.get(start);
        if (obj instanceof AdManagerAdView) {
            final AdManagerAdView adView = (AdManagerAdView) obj;
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    loadAdAt(findNextAdPosition(adPosition));
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    loadAdAt(findNextAdPosition(adPosition));
                    adView.setVisibility(View.VISIBLE);
                }
            });

            AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
            // The targeting bundle is attached as AdMob network extras for this one request.
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras());
            AdManagerAdRequest request = requestBuilder.build();
            adView.loadAd(request);
        }
    }

    /**
     * After insertAds(1) on a non-empty list, index 1 holds an ad view; findNextAdPosition never
     * matches index 1, so that ad is started here directly.
     */
    private void loadFirstAd() {
        loadAdAt(1);
    }

    // ==================== CHARGEMENT DES DONNÉES ====================

    private void fetchNews() {
        // First page: 20 articles from "0" in the category, used for the initial load and for
        // pull-to-refresh.
        ApiClient.getInstance().getNewsList(String.valueOf(categoryId), "20", "0", new ApiCallback<ArrayList<NewsArticle>>() {

            @Override
            public void onStart() {
                // The full-screen progress bar is skipped during a pull-to-refresh, which shows
                // its own spinner.
                if (!refreshing)
                    showLoading();
            }

            @Override
            public void onFinish() {
                showContent();
                // Also stops a refresh that brings no new list.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String message, ArrayList<NewsArticle> data) {

                // A null result leaves the list as it is and only clears the refresh flag.
                if (data == null) {
                    refreshing = false;
                    return;
                }
                // A refresh starts header marking over, so the first article of the new list gets
                // a date header.
                if (refreshing) {
                    lastDate = "";
                }
                /**
                 * Traitement de la base de données
                 */
                markDateHeaders(data);
                // Saved with the flag true; later pages pass false.
                DataManager.getInstance().saveNews(data, categoryId, true);

                try {
                    // An empty page ends paging only when the scroll listener is waiting on it;
                    // otherwise nothing changes.
                    if (data.size() == 0) {

                        refreshing = false;
                        if (pageLoadCallback != null) {
                            pageLoadCallback.onEndReached();
                            pageLoadCallback = null;
                            endReached = true;
                        }
                    } else {

                        if (pageLoadCallback != null) {
                            pageLoadCallback.onPageLoaded();
                            pageLoadCallback = null;
                        }
                        displayNews(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message, int code, String url) {

                // The toast needs an attached fragment, but the cache fallback below runs either
                // way.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.error_no_connection), Toast.LENGTH_SHORT).show();
                }
                List<NewsArticle> cachedItems;

                cachedItems = DataManager.getInstance().getCachedNews(categoryId);
                // With nothing cached, the error only ends the refresh state and the current list
                // stays.
                if (cachedItems.size() == 0) {
                    refreshing = false;
                    return;
                }
                try {
                    // Cached content stands for the whole list, so a pending page request is told
                    // the end is reached.
                    if (pageLoadCallback != null) {
                        pageLoadCallback.onEndReached();
                        pageLoadCallback = null;
                        endReached = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Copied into an ArrayList because markDateHeaders and displayNews take that type.
                ArrayList<NewsArticle> data = new ArrayList<>();
                data.addAll(cachedItems);
                markDateHeaders(data);
                displayNews(data);

                if (adapter != null) {
                    // Drops the footer that a pending next-page request may have added.
                    adapter.removeLoadingMore();
                }
            }

        });
    }

    private void loadMoreNews(String lastItemId) {
        // Next page: 10 articles following the news id passed in.
        ApiClient.getInstance().getNewsList(String.valueOf(categoryId), "10", lastItemId, new ApiCallback<ArrayList<NewsArticle>>() {

            private void addLoadingFooter() {
                adapter.addLoadingMore();
            }

            @Override
            public void onStart() {
                if (recyclerView != null) {
                    // The footer is added through post, so it runs later on the UI thread's queue,
                    // and only when the view exists.
                    recyclerView.post(() -> addLoadingFooter());
                }
            }

            @Override
            public void onFinish() {
                // A paging response also stops any refresh spinner still shown.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String message, ArrayList<NewsArticle> data) {

                // A null result returns without touching the list or the pending callback.
                if (data == null) {
                    return;
                }

                /**
                 * Traitement de la base de données
                 */
                markDateHeaders(data);
                // Saved with the flag false, unlike the first page.
                DataManager.getInstance().saveNews(data, categoryId, false);

                try {
                    // Same end rule as in fetchNews: an empty page ends paging only when a
                    // callback is pending.
                    if (data.size() == 0) {

                        if (pageLoadCallback != null) {
                            pageLoadCallback.onEndReached();
                            pageLoadCallback = null;
                            endReached = true;
                        }
                    } else {

                        if (pageLoadCallback != null) {
                            pageLoadCallback.onPageLoaded();
                            pageLoadCallback = null;
                        }
                        appendItems(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The loading footer is removed after the new rows are in place, on both branches.
                adapter.removeLoadingMore();
            }

            @Override
            public void onError(String message, int code, String url) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.error_no_connection), Toast.LENGTH_SHORT).show();
                }
                // The page is not loaded, but a later scroll may ask for it again.
                if (pageLoadCallback != null) {
                    pageLoadCallback.onPageLoaded();
                    pageLoadCallback = null;
                }
                adapter.removeLoadingMore();
            }
        });
    }

    /**
     * Marks as a header (enabled) each article whose formatted date differs, ignoring case, from
     * the one before it, and carries lastDate across calls. Example with lastDate "" and dates D1,
     * D1, D2: true, false, true. A next page that starts with D2 then gets false for its first
     * article.
     */
    private void markDateHeaders(ArrayList<NewsArticle> data) {

        for (NewsArticle article : data) {
            String date = DateTextFormatter.formatTimestamp(article.getDateTimeMs(), 2);
            boolean enabled = false;
            if (!date.equalsIgnoreCase(lastDate)) {
                enabled = true;
                lastDate = date;
            }
            article.setEnabled(enabled);
        }
    }

    // ==================== MÉTHODES PUBLIQUES ====================

    public static NewsListFragment newInstance(int categoryId) {
        // The category id travels in the arguments under "NewsCategoryId", which onCreate reads
        // back, so it survives re-creation of the fragment.
        Bundle args = new Bundle();
        args.putInt("NewsCategoryId", categoryId);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // ==================== MÉTHODES UI ====================

    private void showContent() {
        // INVISIBLE keeps the hidden view's space in the layout, unlike GONE.
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        recyclerView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }


    // ==================== MÉTHODES PRIVÉES ====================

    /**
     * affiche les articles, en remplaçant la liste lors d'un rafraîchissement
     */
    private void displayNews(ArrayList<NewsArticle> data) {

        // Responses that arrive after the fragment is detached are dropped.
        if (!isAdded()) {
            return;
        }
        // A refresh swaps the list: old articles and ads are dropped and the ad cursor and the
        // paging are reset before the new data goes in.
        if (refreshing) {
            refreshing = false;
            swipeRefreshLayout.setRefreshing(false);
            items.clear();
            adPosition = 0;
            endReached = false;
            scrollListener.reset();
        }
        items.addAll(data);
        // Taken before insertAds, while the last element is still an article.
        lastItemId = ((NewsArticle) items.get(items.size() - 1)).getNewsId();
        // insertAds runs over the whole list from index 1, and loadFirstAd restarts the ad chain
        // at the top; ad views already in place are left as they are.
        insertAds(1);
        loadFirstAd();
        adapter.setItems(items);
    }

    // ==================== MÉTHODES DE CYCLE DE VIE ====================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the id set by newInstance. items is created here, once per fragment instance, so
        // it persists when only the view is rebuilt.
        categoryId = getArguments().getInt("NewsCategoryId");
        items = new ArrayList<>();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        recyclerView = root.findViewById(R.id.rv_list);
        progressBar = root.findViewById(R.id.pb_loading);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Set before fetchNews, so its callbacks treat the response as a replacement of
                // the list.
                refreshing = true;
                fetchNews();
            }
        });
        // setupNewsAdapter runs after setupStickyHeaders, so the adapter with the click listener
        // is the one on the RecyclerView and in the adapter field.
        setupStickyHeaders();
        setupNewsAdapter();
        // A view rebuilt over the articles this fragment kept (back from the back stack) reloads
        // them as a refresh does, so they are replaced rather than added twice.
        refreshing = !items.isEmpty();
        fetchNews();
    }

}
