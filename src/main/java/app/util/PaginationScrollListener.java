/*
 * Triggers paging from RecyclerView scroll callbacks: on each onScrolled it reads the layout
 * manager's positions and calls loadMore when the last item is on screen, no page is in flight and
 * the list is not finished. Subclasses supply the loading state, the end flag and a minimum list
 * size.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    public abstract int getVisibleThreshold();

    protected abstract void loadMore();

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ErrorLogger.logError("<?><?><?>onScrollStateChanged?<><?<?<?>");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ErrorLogger.logError("<?><?><?>?onScrolled<><?<?<?>" + dx + "<?><?><?><" + dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Request more items once the end of the list is visible
        if (!isLastPage()) {
            if (!isLoading()) {
                // Example: first visible 15 plus 5 children against 20 items gives 20 >= 20, so
                // with a threshold of 10 loadMore runs; the first visible position is -1 when
                // nothing is laid out, and lists shorter than the threshold never page. isLoading
                // must become true before the next callback or loadMore runs again.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= getVisibleThreshold()) {
                    loadMore();
                }
            }
        }
    }
}
