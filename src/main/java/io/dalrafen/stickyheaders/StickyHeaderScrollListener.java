package io.dalrafen.stickyheaders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads pages one at a time while scrolling. After onEndReached it requests no other page until
 * reset.
 */
public abstract class StickyHeaderScrollListener extends RecyclerView.OnScrollListener {
    StickyHeaderLayoutManager layoutManager;
    private int page = 0;
    private int lastItemCount = 0;
    private boolean loading = false;
    private boolean endReached = false;

    private int threshold;

    /**
     * onPageLoaded stores the current item count as the baseline that detects a shrinking data
     * set. Only reset clears endReached.
     */
    LoadCallback callback = new LoadCallback() {
        @Override
        public void onPageLoaded() {
            loading = false;
            lastItemCount = layoutManager.getItemCount();
        }

        @Override
        public void onEndReached() {
            endReached = true;
        }
    };

    public interface LoadCallback {
        void onPageLoaded();
        void onEndReached();
    }

    public StickyHeaderScrollListener(StickyHeaderLayoutManager layoutManager){
        // Uses a default threshold of 5 items.
        this(layoutManager, 5);
    }

    public StickyHeaderScrollListener(StickyHeaderLayoutManager layoutManager, int threshold){
        this.layoutManager = layoutManager;
        this.threshold = threshold;
    }

    public abstract void loadPage(int page, LoadCallback callback);

    /** Starts paging over, as for a new data set: a page in flight or an end reached is forgotten. */
    public void reset() {
        page = 0;
        lastItemCount = 0;
        loading = false;
        endReached = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy){
        if(!loading && !endReached){
            int totalItemCount = layoutManager.getItemCount();
            if (totalItemCount < lastItemCount) {
                // the data set shrank, so paging starts over
                page = 0;
                lastItemCount = totalItemCount;
            } else if(totalItemCount > 0){
                View lastVisibleItem = layoutManager.getLastVisibleChildView();
                // request the next page once the last visible item is within the threshold of the end
                if (layoutManager.getPositionOfView(lastVisibleItem) + threshold > totalItemCount) {
                    // Pre-increment, so the first request, and the first after a reset, is page 1.
                    int currentPage = ++page;
                    // Set before loadPage, so a callback that calls onPageLoaded synchronously
                    // still clears the flag.
                    loading = true;
                    loadPage(currentPage, callback);
                }
            }
        }
    }
}
