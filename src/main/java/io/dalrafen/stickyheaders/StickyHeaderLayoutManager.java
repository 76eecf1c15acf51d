package io.dalrafen.stickyheaders;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list for a SectioningAdapter whose section headers stick: the header of the section at
 * the top stays pinned there while its items scroll under it, until the next section's header
 * pushes it up.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    private SectioningAdapter adapter;

    public StickyHeaderLayoutManager() {
        super(null, VERTICAL, false);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter instanceof SectioningAdapter ? (SectioningAdapter) newAdapter : null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        RecyclerView.Adapter current = view.getAdapter();
        adapter = current instanceof SectioningAdapter ? (SectioningAdapter) current : null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        pinHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        pinHeader();
        return scrolled;
    }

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

    /**
     * Moves the top section's header, when it is laid out above the top edge, back down to the top,
     * but never below the top of the next header.
     */
    private void pinHeader() {
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        View top = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(0);
            child.setTranslationZ(0);
            if (top == null || getDecoratedTop(child) < getDecoratedTop(top)) {
                top = child;
            }
        }
        int topPosition = getPosition(top);
        if (topPosition == RecyclerView.NO_POSITION || topPosition >= adapter.getItemCount()) {
            return;
        }
        int section = adapter.getSectionForAdapterPosition(topPosition);
        View header = findViewByPosition(adapter.getHeaderPosition(section));
        if (header == null || getDecoratedTop(header) >= 0) {
            return;
        }
        float offset = -getDecoratedTop(header);
        View next = findViewByPosition(adapter.getHeaderPosition(section + 1));
        if (next != null) {
            offset = Math.min(offset, getDecoratedTop(next) - getDecoratedBottom(header));
        }
        header.setTranslationY(offset);
        // drawn over the items scrolling under it; while moved into view, the list keeps it attached
        header.setTranslationZ(1);
    }
}
