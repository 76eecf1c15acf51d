/*
 * Flattens the More menu's headers and their entries into one RecyclerView list, where an expanded
 * flag per header decides whether its entries are counted. locate maps a list position back to a
 * header index and an entry index, and getItemCount, getItemViewType and onBindViewHolder all rely
 * on it, so all three agree with the flags. Clicking a header without a link flips its flag
 * through toggleGroup, which redraws the whole list and tells the optional
 * GroupExpandCollapseListener. Images of headers and entries load through Glide, and rows without
 * an image hide their image view.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;

import java.util.List;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.MoreActivity;
import mobi.ixtevan.lbcinews.activities.WebViewActivity;
import mobi.ixtevan.lbcinews.api.models.NewsChild;
import mobi.ixtevan.lbcinews.expandablerecyclerview.models.MoreHeader;

/**
 * The More menu as one list: each header row, followed by its entries while it is expanded. A
 * header with a link opens it (the Settings header opens the settings page), any other header
 * expands or collapses; an entry opens itself.
 */
public class MoreMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * Held as given, and its size fixes the length of expanded, so headers must not be added or
     * removed after construction.
     */
    private final List<MoreHeader> headers;
    /**
     * One flag per header, all false at start, so the menu opens with every group collapsed.
     */
    private final boolean[] expanded;
    private final Context context;
    /**
     * Optional; while it is null, toggling only changes the list.
     */
    private GroupExpandCollapseListener listener;

    public MoreMenuAdapter(List<MoreHeader> headers, Context context) {
        this.headers = headers;
        this.expanded = new boolean[headers.size()];
        this.context = context;
    }

    public void setItemClickListener(GroupExpandCollapseListener listener) {
        this.listener = listener;
    }

    /**
     * Expands only a collapsed group, so this call never produces a collapse event; an index
     * outside the header list throws.
     */
    public void expandGroup(int groupIndex) {
        if (!expanded[groupIndex]) {
            toggleGroup(groupIndex);
        }
    }

    private void toggleGroup(int groupIndex) {
        expanded[groupIndex] = !expanded[groupIndex];
        // Every row after the group moves, so the whole list is redrawn rather than a range of
        // rows.
        notifyDataSetChanged();
        // The listener hears the new state after the list has been told to redraw.
        if (listener != null) {
            if (expanded[groupIndex]) {
                listener.onGroupExpanded(headers.get(groupIndex));
            } else {
                listener.onGroupCollapsed(headers.get(groupIndex));
            }
        }
    }

    /**
     * The group at this list position and, for an entry row, the entry's index in it (-1 for the
     * header row).
     */
    private int[] locate(int position) {
        // Walks the groups counting rows. Example: with group 0 expanded and holding 2 entries,
        // and group 1 collapsed, positions 0 to 3 map to {0,-1}, {0,0}, {0,1} and {1,-1}, and
        // position 4 throws.
        int row = 0;
        for (int group = 0; group < headers.size(); group++) {
            if (row == position) {
                return new int[]{group, -1};
            }
            row++;
            int children = expanded[group] ? headers.get(group).getItemCount() : 0;
            // The position lies among this group's entries when it is below the first row of the
            // next group.
            if (position < row + children) {
                return new int[]{group, position - row};
            }
            row += children;
        }
        throw new IndexOutOfBoundsException("No menu row " + position);
    }

    @Override
    public int getItemCount() {
        // Each header counts as one row plus its entries while it is expanded; this sum must match
        // locate's walk, or binding a position throws.
        int count = 0;
        for (int group = 0; group < headers.size(); group++) {
            count += 1 + (expanded[group] ? headers.get(group).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry index of -1 marks a header row.
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.row_more_header, parent, false));
        }
        return new ChildHolder(inflater.inflate(R.layout.row_more_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        MoreHeader header = headers.get(at[0]);
        // The holder was created for the view type that getItemViewType gave this same position,
        // so the casts below hold.
        if (at[1] < 0) {
            ((HeaderHolder) holder).bind(header, at[0]);
        } else {
            ((ChildHolder) holder).bind(header.getItems().get(at[1]));
        }
    }

    private void loadImage(String url, ImageView imageView) {
        // A null or empty address hides the view and frees its space. A recycled holder is made
        // visible again before loading, since an earlier bind may have hidden it.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(imageView);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView logoView, arrowView;

        HeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            logoView = itemView.findViewById(R.id.ivLogo);
            arrowView = itemView.findViewById(R.id.ivArrow);
        }

        void bind(final MoreHeader header, final int groupIndex) {
            titleView.setText(header.getTitle());
            loadImage(header.getLogo(), logoView);
            final boolean hasLink = !TextUtils.isEmpty(header.getLink());
            // Link headers never expand, so their arrow is hidden; INVISIBLE rather than GONE
            // keeps its space in the row.
            arrowView.setVisibility(hasLink ? View.INVISIBLE : View.VISIBLE);
            // The arrow is turned 90 degrees while the group is expanded.
            arrowView.setRotation(expanded[groupIndex] ? 90 : 0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Headers without a link expand or collapse by the groupIndex captured at
                    // bind, which stays valid because the header list never changes size. A link
                    // equal to the settings string resource calls MoreActivity.openSettings, which
                    // needs the adapter's context to be that activity; any other link opens in the
                    // in-app web view, titled with the header.
                    if (!hasLink) {
                        toggleGroup(groupIndex);
                    } else if (header.getLink().equals(context.getString(R.string.settings))) {
                        ((MoreActivity) context).openSettings();
                    } else {
                        context.startActivity(WebViewActivity.createIntent(context, header.getLink(), header.getTitle()));
                    }
                }
            });
        }
    }

    class ChildHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView imageView;

        ChildHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            imageView = itemView.findViewById(R.id.ivImage);
        }

        void bind(final NewsChild child) {
            // Shows the entry's display name and image; opening the entry is left to
            // NewsChild.open, given the adapter's context.
            titleView.setText(child.getDisplayName());
            loadImage(child.getImage(), imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    child.open(context);
                }
            });
        }
    }
}
