/*
 * A RecyclerView adapter that shows a mixed list: an ad view at the top, a chapter header with an
 * expandable list of segments, episode rows, and an optional load-more row at the end.
 * getItemViewType maps each position to a view type (2 ad, 0 header, 1 episode, -1 load-more),
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the item at that
 * position to match. addLoadMore and removeLoadMore append or drop a placeholder ClassicEpisode
 * and set loadingMore, which getItemViewType reads to decide the last row's type. The header
 * reports chapter picks to a ChapterCallback, and its constructor calls getCurrentChapter, so that
 * callback has to be set before the header holder is created.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Chapter;
import app.model.ClassicEpisode;
import app.model.Episode;
import app.util.AppPrefs;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import com.bumptech.glide.request.RequestOptions;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.lbcinews.R;

public class ChapterShowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Mixed items: index 0 is cast to AdManagerAdView, index 1 is a slot for the header, and the
     * rest are cast to ClassicEpisode. The caller's list is kept by reference, so insertItem and
     * removeLoadMore change it.
     */
    private List<Object> items;
    private Episode dataSource;
    /**
     * Drives the header: one tappable segment row per chapter, numbered from 1.
     */
    private RealmList<Chapter> chapters;
    private int rowBackground;

    private ItemClickListener clickListener;
    private ChapterCallback chapterListener;
    private SegmentListener segmentListener;

    /**
     * Index into chapters of the highlighted segment. It is shared by all header holders and is
     * only repainted by updateSegmentColors.
     */
    private int selectedIndex = 0;
    private int placeholderRes;
    private int showViewType = 1;
    /**
     * Set by addLoadMore and cleared by removeLoadMore; getItemViewType reads it to treat the last
     * position as the load-more row.
     */
    private boolean loadingMore = false;
    private boolean enabled = true;

    public ChapterShowsAdapter(Context context, Episode dataSource, List<Object> items, RealmList<Chapter> chapters) {
        this.context = context;
        this.items = items;
        this.dataSource = dataSource;
        this.chapters = chapters;
        updatePlaceholder();
        rowBackground = AppUtils.getColorCompat(context, R.color.row_bg_color);
    }

    /**
     * Read once in the constructor, so a theme change made later has no effect until this is
     * called again.
     */
    private void updatePlaceholder() {
        placeholderRes = AppPrefs.getBackgroundTheme().equals("DARK_THEME") ? R.drawable.placeholder_dark : R.drawable.placeholder_light;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    // Position 0 holds the ad, position 1 the chapter header, the last one the load-more row while loading.
    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so position 1 is the header even when it is also the last row.
        // Example: 5 items with loadingMore gives 0→2, 1→0, 2→1, 3→1, 4→-1.
        if (position == 0) {
            return 2;
        } else if (position == 1) {
            return 0;
        } else if (position == items.size() - 1 && loadingMore) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Notifies only the inserted position, so the rows around it are not rebound.
     */
    public void insertItem(int position, Object previousClip) {
        items.add(position, previousClip);
        notifyItemInserted(position);
    }

    public void removeLoadMore() {
        // Cleared before removal so the row that becomes last is typed as an episode again. The
        // last item must be a ClassicEpisode, or the cast fails; on an empty list the get call
        // throws.
        loadingMore = false;
        int position = items.size() - 1;
        ClassicEpisode item = (ClassicEpisode) items.get(position);
        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setSegmentListener(SegmentListener callback) {
        segmentListener = callback;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d("bindview", "" + position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // With no chapters, show() is skipped and the header's root visibility is left as
                // it is.
                if (chapters.size() > 0) {
                    ((ChapterHeaderHolder) holder).show();
                }
                break;
            case 1:
                // Safe to cast because getItemViewType returns 1 only for positions past the ad
                // and header slots.
                final ClassicEpisode show = (ClassicEpisode) items.get(position);
                ((ShowViewHolder) holder).bind(show);
                break;
            case 2:
                // A view can have only one parent. The ad is first detached from whatever card
                // held it before, such as an earlier bound holder, and then attached here.
                final AdViewHolder adHolder = (AdViewHolder) holder;
                AdManagerAdView ad = (AdManagerAdView) items.get(position);
                ViewGroup adCardView = (ViewGroup) adHolder.itemView;
                // Clears a recycled card so it never holds a stale ad next to the new one.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (ad.getParent() != null) {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                }

                // Any exception while attaching is swallowed, which leaves the card empty.
                try {
                    adCardView.removeView(ad);
                    adCardView.addView(ad);
                } catch (Exception ignored) {
                }
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case -1:
                // Inflated with no parent, so the layout params of the XML root are not applied.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_load_more, null, false);
                return new LoadMoreHolder(view);
            case 0:
                return new ChapterHeaderHolder(inflater.inflate(R.layout.row_chapter, viewGroup, false));
            case 1:
                // Arabic uses a separate row layout; the language is read at every holder
                // creation.
                if (AppPrefs.getLanguage().equals("ar")) {
                    return new ShowViewHolder(inflater.inflate(R.layout.row_shows_list_ar, viewGroup, false));
                } else {
                    return new ShowViewHolder(inflater.inflate(R.layout.row_shows_list, viewGroup, false));
                }
            case 2:
                return new AdViewHolder(inflater.inflate(R.layout.row_ad_view_shows, viewGroup, false));
        }
        // Reached only for a view type not listed above.
        return null;
    }

    /**
     * Gets the episode id and program id of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int clipId, int programId);
    }

    /**
     * getCurrentChapter is asked once, when the header holder is built, to pick the first
     * selection. onChapterSelected fires on every selection, including that first one.
     */
    public interface ChapterCallback {
        void onChapterSelected(Chapter chapter);

        Chapter getCurrentChapter();
    }

    public void setChapterListener(ChapterCallback callback) {
        chapterListener = callback;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    /**
     * Bound only for type 1 rows. The load-more placeholder is a ClassicEpisode too, but it gets a
     * LoadMoreHolder, so it has no click handler.
     */
    public class ShowViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView category;
        private TextView episodeTitle;
        private TextView duration;
        private ImageView thumbnail;
        private TextView headerText;

        public ShowViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.tv_header);
            thumbnail = itemView.findViewById(R.id.iv_show_thumbnail);
            category = itemView.findViewById(R.id.tv_show_category);
            title = itemView.findViewById(R.id.tv_show_title);
            episodeTitle = itemView.findViewById(R.id.tv_episode_title);
            duration = itemView.findViewById(R.id.tv_episode_duration);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The position is read at tap time because holders are recycled.
                        // NO_POSITION, seen while a layout change is pending, ends the click with
                        // no callback.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        int clipId = ((ClassicEpisode) items.get(position)).getEpisodeId();
                        int programId = ((ClassicEpisode) items.get(position)).getProgramId();
                        clickListener.onItemClick(clipId, programId);
                    }
                }
            });
        }

        public void bind(final ClassicEpisode source) {
            // Position 2 is the first episode after the ad and header, so only that row shows the
            // section title: Arabic text for Arabic, English otherwise.
            if (getAdapterPosition() == 2) {
                headerText.setVisibility(View.VISIBLE);
                if (AppPrefs.getLanguage().equals("ar")) {
                    headerText.setText("الحلقات السابقة");
                } else {
                    headerText.setText("Related Shows");
                }
            } else {
                headerText.setVisibility(View.GONE);
            }

            // A thumbnail load starts only when the small thumbnail is non-empty. Category is hidden
            // only in that case; otherwise a recycled row's image is cleared and its category shown.
            if (source.getEpisodeSmallThumbnail() != null && !source.getEpisodeSmallThumbnail().isEmpty()) {
                Glide.with(context)
                        .load(source.getEpisodeSmallThumbnail())
                        .apply(new RequestOptions()
                                .placeholder(placeholderRes))
                        .into(thumbnail);
                category.setVisibility(View.GONE);
            } else {
                Glide.with(context).clear(thumbnail);
                category.setVisibility(View.VISIBLE);
            }

            category.setText(source.getCategoryTitle());
            title.setText(source.getProgramTitle());
            episodeTitle.setText(source.getEpisodeTitle());

            // The displayed date text comes from AppUtils.selectByDay, which is given the classic,
            // date-time and plain date fields.
            String txtDuration = AppUtils.selectByDay(context, source.getEpisodeDateClassic(), source.getEpisodeDateTime(), source.getEpisodeDate());

            duration.setText(txtDuration);
        }
    }


    /**
     * Segment rows are built once, in the constructor. Later binds only show the root and repaint
     * colors, so a change to chapters after creation is not reflected in an existing holder.
     */
    private class ChapterHeaderHolder extends RecyclerView.ViewHolder {
        private LinearLayout headerLayout;
        private TextView headerText;
        private ExpandableLinearLayout expandableLayout;
        private ArrayList<TextView> segmentViews = new ArrayList<>();
        private RelativeLayout rootLayout;

        public ChapterHeaderHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.llHeader);
            headerText = itemView.findViewById(R.id.tvHeader);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            rootLayout = itemView.findViewById(R.id.root);

            // Each tap toggles the panel and then sets the header text color from the panel's
            // expanded state.
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandableLayout.toggle();
                    if (expandableLayout.isExpanded())
                        headerText.setTextColor(ContextCompat.getColor(context, R.color.chapter_header_expanded));
                    else
                        headerText.setTextColor(ContextCompat.getColor(context, R.color.chapter_header_collapsed));

                }
            });

            Chapter chapter = chapterListener.getCurrentChapter();
            // indexOf compares with equals. If the current chapter is not in the list, nothing is
            // selected and selectedIndex keeps its previous value.
            int index = chapters.indexOf(chapter);
            if(index >= 0){
                selectedIndex = index;
                // Runs before any segment views exist, so its repaint colors nothing; the colors
                // appear later, when show() calls updateSegmentColors. It still notifies
                // onChapterSelected.
                selectSegment(selectedIndex,chapter);
            }


            int segmentIndex = 0;
            for (final Chapter segmentChapter : chapters) {
                View segment = LayoutInflater.from(context).inflate(R.layout.row_segment, expandableLayout, false);
                TextView tvIndex = segment.findViewById(R.id.tvIndex);
                TextView tvTitle = segment.findViewById(R.id.tvSegmentTitle);
                // Label is 1-based: the third chapter shows "3".
                tvIndex.setText(String.valueOf(segmentIndex + 1));
                tvTitle.setText(segmentChapter.getTitle());
                expandableLayout.addView(segment);
                segmentViews.add(tvTitle);

                // Final copy of the loop counter for the click handler; each title's listener
                // selects its own row.
                final int rowIndex = segmentIndex;
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectSegment(rowIndex, segmentChapter);
                    }
                });
                segmentIndex++;
            }
        }

        private void selectSegment(int index, Chapter chapter) {
            // The listener is told first, then the index is stored and the rows repainted.
            if (chapterListener != null) {
                chapterListener.onChapterSelected(chapter);
            }
            selectedIndex = index;
            updateSegmentColors();
        }

        /**
         * i counts in step with segmentViews, which were added in chapter order, so i matches the
         * chapter index. Only the row at selectedIndex gets the accent color.
         */
        private void updateSegmentColors() {
            int i = 0;
            for (TextView tv :
                    segmentViews) {
                if(i==selectedIndex){
                    tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                }else{
                    tv.setTextColor(ContextCompat.getColor(context,R.color.textColorPrimary));
                }
                i++;
            }
        }

        public void show() {
            rootLayout.setVisibility(View.VISIBLE);
            updateSegmentColors();
        }
    }

    public void addLoadMore() {
        // The flag is set before inserting, so the new last position already reports type -1 when
        // RecyclerView asks for its view type.
        loadingMore = true;
        insertItem(items.size(), new ClassicEpisode());
    }

    /**
     * Never bound: onBindViewHolder has no case for type -1, so the progress bar shows as
     * inflated.
     */
    private class LoadMoreHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        private RelativeLayout rootView;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pbLoadMore);
            rootView = itemView.findViewById(R.id.rootview);
        }
    }

    /**
     * Empty container; the ad view is attached to it in onBindViewHolder.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View headerView) {
            super(headerView);
        }
    }
}
