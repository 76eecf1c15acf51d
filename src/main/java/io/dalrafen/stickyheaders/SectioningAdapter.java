/*
 * Flattens sections into adapter positions through a lazily built list of {section, item} pairs,
 * which every count, position query and bind reads. Subclasses supply section counts and create
 * and bind their holders. The base packs the subclass's item type into the view type and unpacks
 * it again when creating holders. Any change to the sections must go through a notify method,
 * which drops the list so the next query rebuilds it from the subclass.
 */
package io.dalrafen.stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView adapter over sections: each section is an optional header followed by its items.
 * Subclasses describe the sections; this class maps them to flat adapter positions. After the
 * sections change, the subclass calls one of the notify methods, which rebuild the map.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    /**
     * Low byte of a view type; the subclass's item type sits in the bits above it, as
     * getItemViewType packs it.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /** One entry per adapter position: {section, item index or -1 for the header}. */
    private ArrayList<int[]> positions;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    /** This copy lays out no footers; no subclass asks for one. */
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        return 0;
    }

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType);

    /**
     * Built on first use from the subclass's counts, sections in order with each header just
     * before its items. Two sections with headers true and false and 2 and 1 items give
     * {0,-1},{0,0},{0,1},{1,0}. The list stays cached until a notify method sets it to null, so
     * counts changed without a notify are not seen.
     */
    private ArrayList<int[]> positions() {
        if (positions == null) {
            positions = new ArrayList<>();
            for (int s = 0; s < getNumberOfSections(); s++) {
                if (doesSectionHaveHeader(s)) {
                    positions.add(new int[]{s, -1});
                }
                for (int i = 0; i < getNumberOfItemsInSection(s); i++) {
                    positions.add(new int[]{s, i});
                }
            }
        }
        return positions;
    }

    public int getSectionForAdapterPosition(int adapterPosition) {
        return positions().get(adapterPosition)[0];
    }

    /**
     * Reads the entry at adapterPosition and returns its index within the section, or -1 when that
     * position is a header.
     */
    public int getPositionOfItemInSection(int sectionIndex, int adapterPosition) {
        return positions().get(adapterPosition)[1];
    }

    /** Adapter position of a section's header, or -1 when the section shows none. */
    public int getHeaderPosition(int sectionIndex) {
        // Linear scan over every position, so the cost grows with list length; a section with no
        // header, or an index past the last section, yields -1.
        ArrayList<int[]> all = positions();
        for (int p = 0; p < all.size(); p++) {
            if (all.get(p)[0] == sectionIndex && all.get(p)[1] < 0) {
                return p;
            }
        }
        return -1;
    }

    public void notifyAllSectionsDataSetChanged() {
        positions = null;
        notifyDataSetChanged();
    }

    public void notifySectionInserted(int sectionIndex) {
        // The map is dropped before range is taken, so the range is measured on the rebuilt map,
        // which already holds the new section.
        positions = null;
        int[] range = range(sectionIndex);
        notifyItemRangeInserted(range[0], range[1]);
    }

    public void notifySectionRemoved(int sectionIndex) {
        // The range is taken before the map is dropped. Once the subclass no longer reports the
        // section, a rebuilt map would have no entries for it and the removed count would be 0.
        int[] range = range(sectionIndex);
        positions = null;
        notifyItemRangeRemoved(range[0], range[1]);
    }

    /** {first adapter position, count} of a section under the current map. */
    private int[] range(int sectionIndex) {
        ArrayList<int[]> all = positions();
        // start begins at the list size, so a section with no positions reports {size, 0}.
        int start = all.size();
        int count = 0;
        for (int p = 0; p < all.size(); p++) {
            if (all.get(p)[0] == sectionIndex) {
                start = Math.min(start, p);
                count++;
            }
        }
        return new int[]{start, count};
    }

    @Override
    public int getItemCount() {
        return positions().size();
    }

    @Override
    public int getItemViewType(int position) {
        int[] entry = positions().get(position);
        if (entry[1] < 0) {
            return TYPE_HEADER;
        }
        // Packs the user type above the low byte: user type 3 gives (3 << 8) | 1 = 769, which
        // onCreateViewHolder splits back into an item with user type 3.
        return (getSectionItemUserType(entry[0], entry[1]) << 8) | TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers always carry view type 0, so viewType >> 8 passes 0 as their user type.
        if ((viewType & 0xff) == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType >> 8);
        }
        return onCreateItemViewHolder(parent, viewType >> 8);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int[] entry = positions().get(position);
        if (entry[1] < 0) {
            // Headers are bound with user type 0, matching the type they were created with.
            onBindHeaderViewHolder((HeaderViewHolder) holder, entry[0], 0);
        } else {
            // The item's user type is recovered from its packed view type rather than asked of the
            // subclass a second time.
            onBindItemViewHolder((ItemViewHolder) holder, entry[0], entry[1], getItemViewType(position) >> 8);
        }
    }
}
