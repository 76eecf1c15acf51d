/*
 * Adds an item decoration while attached to a window. After each redraw, the decoration finds the
 * topmost child, looks up its section and that section's header position in the SectioningAdapter,
 * and draws that header at the top. One view holder is kept in the decoration and rebound to
 * whichever header is pinned. When the next section's header comes within the pinned header's
 * height of the top, the pinned copy is shifted up by the overlap.
 */
package io.dalrafen.stickyheaders;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list for a SectioningAdapter whose section headers stick: while the header of the
 * section at the top has scrolled out, a copy of it is drawn pinned at the top, over the items
 * scrolling under it, until the next section's header pushes it up.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    private final StickyHeaderDrawer drawer = new StickyHeaderDrawer();

    public StickyHeaderLayoutManager() {
        super(null, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing first keeps a single copy of the decoration when the view is attached again.
        view.removeItemDecoration(drawer);
        view.addItemDecoration(drawer);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(drawer);
    }

    /**
     * Picks the child with the greatest decorated bottom rather than the last child index; returns
     * null when no children are attached.
     */
    public View getLastVisibleChildView() {
        View last = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (last == null || getDecoratedBottom(child) > getDecoratedBottom(last)) {
                last = child;
            }
        }
        return last;
    }

    public int getPositionOfView(View view) {
        return getPosition(view);
    }

    /** Draws the pinned header over the list. */
    private static class StickyHeaderDrawer extends RecyclerView.ItemDecoration {
        /**
         * Created on the first draw from the header's view type, then reused for every section's
         * header.
         */
        private SectioningAdapter.ViewHolder pinned;

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (!(parent.getAdapter() instanceof SectioningAdapter) || parent.getChildCount() == 0) {
                return;
            }
            SectioningAdapter adapter = (SectioningAdapter) parent.getAdapter();
            // Children are searched for the smallest top instead of trusting index 0 to be highest
            // on screen.
            View top = parent.getChildAt(0);
            for (int i = 1; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i).getTop() < top.getTop()) {
                    top = parent.getChildAt(i);
                }
            }
            int position = parent.getChildAdapterPosition(top);
            // Nothing is pinned while the top child starts at or below the list's top edge, or
            // while it has no adapter position.
            if (position == RecyclerView.NO_POSITION || top.getTop() >= 0) {
                return;
            }
            int section = adapter.getSectionForAdapterPosition(position);
            int headerPosition = adapter.getHeaderPosition(section);
            // A section without a header has nothing to pin.
            if (headerPosition < 0) {
                return;
            }
            View header = header(parent, adapter, headerPosition);
            int offset = 0;
            // next is null when the next section's header is not currently laid out; the pinned
            // header then stays at offset 0.
            RecyclerView.ViewHolder next = parent.findViewHolderForAdapterPosition(adapter.getHeaderPosition(section + 1));
            // Header height 100 and next header top at 30 give offset -70, so the pinned header's
            // bottom meets the next header's top at 30.
            if (next != null && next.itemView.getTop() < header.getHeight()) {
                offset = next.itemView.getTop() - header.getHeight();
            }
            // save and restore keep the translation from affecting later drawing on this canvas.
            canvas.save();
            canvas.translate(0, offset);
            header.draw(canvas);
            canvas.restore();
        }

        /** The header of that position, bound and laid out across the list's width. */
        private View header(RecyclerView parent, SectioningAdapter adapter, int headerPosition) {
            if (pinned == null) {
                pinned = adapter.onCreateViewHolder(parent, adapter.getItemViewType(headerPosition));
            }
            // Rebound on every draw because the pinned section can change between frames.
            adapter.onBindViewHolder(pinned, headerPosition);
            View view = pinned.itemView;
            // The width is forced to the list's width; the height is whatever the header measures
            // to.
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Laid out at the origin; the canvas translation in onDrawOver places it on screen.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            return view;
        }
    }
}
