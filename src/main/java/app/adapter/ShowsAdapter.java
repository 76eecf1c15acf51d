/*
 * A RecyclerView adapter for a list of episodes with banner ads mixed in. The item type comes from
 * the runtime class: ClassicEpisode items are rows (type 1) and anything else is treated as an ad
 * view (type 0). The row layout (grid, list, or Arabic list) and the placeholder image are chosen
 * once in the constructor from AppPrefs. The row holder reads rowLayout to decide the thumbnail
 * height, which image to load and whether the category is shown. A tap reads the row's position at
 * that moment and reports the episode and program ids.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ClassicEpisode;
import app.util.AppPrefs;
import app.util.DateTextFormatter;
import app.util.DisplayUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mobi.ixtevan.lbcinews.R;

public class ShowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Any element that is not a ClassicEpisode must be an AdManagerAdView, because the default
     * bind branch casts to it.
     */
    private List<Object> items;
    private int rowLayout;
    private ItemClickListener itemClickListener;
    private int placeholderRes;

    private RecyclerView recyclerView;

    public interface ItemClickListener {
        void onItemClick(int clipId, int programId);
    }

    public ShowsAdapter(Context context, List<Object> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        resolveRowLayout();
        resolvePlaceholder();
    }

    /**
     * If the preference is neither GRID_ROW nor LIST_ROW, rowLayout keeps its default of 0.
     */
    private void resolveRowLayout() {
        String displayType = AppPrefs.getRowDisplay();
        if (displayType.equals("GRID_ROW")) {
            rowLayout = R.layout.row_shows_grid;
        } else if (displayType.equals("LIST_ROW")) {
            if (AppPrefs.getLanguage().equals("ar")) {
                rowLayout = R.layout.row_shows_list_ar;
            } else {
                rowLayout = R.layout.row_shows_list;
            }
        }
    }

    private void resolvePlaceholder() {
        placeholderRes = AppPrefs.getBackgroundTheme().equals("DARK_THEME") ? R.drawable.placeholder_dark : R.drawable.placeholder_light;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Class-based typing, for example [episode, ad, episode] gives 1, 0, 1.
        if (items.get(position) instanceof ClassicEpisode) {
            return 1;
        }
        return 0;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 1:
                final ClassicEpisode episode = (ClassicEpisode) items.get(position);
                ((GridShowViewHolder) holder).bind(episode);
                break;
            default: {
                // A view can have only one parent, so the card is emptied and the ad detached from
                // any earlier parent before it is added here.
                final AdViewHolder adHolder = (AdViewHolder) holder;
                AdManagerAdView ad = (AdManagerAdView) items.get(position);
                ViewGroup adCardView = (ViewGroup) adHolder.itemView;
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
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any exception during inflation is printed and null is returned as the holder.
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view;
            switch (viewType) {
                case 1:
                    return new GridShowViewHolder(inflater.inflate(rowLayout, viewGroup, false));
                default:
                    // Inflated with no parent, then given an explicit width equal to the
                    // RecyclerView's current width and a height that wraps its content.
                    view = inflater.inflate(R.layout.row_banner_ad, null, false);
                    view.setLayoutParams(new LinearLayout.LayoutParams(viewGroup.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new AdViewHolder(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public class GridShowViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView category;
        private TextView title;
        private TextView episodeTitle;
        private TextView duration;
        private ImageView shadow;
        LinearLayout rootView;

        public GridShowViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            thumbnail = itemView.findViewById(R.id.iv_show_thumbnail);
            category = itemView.findViewById(R.id.tv_show_category);
            title = itemView.findViewById(R.id.tv_show_title);
            episodeTitle = itemView.findViewById(R.id.tv_episode_title);
            duration = itemView.findViewById(R.id.tv_episode_duration);
            shadow = itemView.findViewById(R.id.ivShadow);

            // English rows drop font padding on three text views and add 2dp of top padding
            // instead.
            if (AppPrefs.getLanguage().equalsIgnoreCase("en")) {
                category.setIncludeFontPadding(false);
                category.setPadding(0, DisplayUtils.dpToPx(2), 0, 0);
                episodeTitle.setIncludeFontPadding(false);
                episodeTitle.setPadding(0, DisplayUtils.dpToPx(2), 0, 0);
                title.setIncludeFontPadding(false);
                title.setPadding(0, DisplayUtils.dpToPx(2), 0, 0);
            }

            // A positive stored height overrides the layout's thumbnail height and is used
            // directly as a pixel value. In grid mode the shadow gets the same height so it still
            // covers the image.
            if(rowLayout == R.layout.row_shows_grid){
                if (AppPrefs.getImageHeightGrid() > 0) {
                    final int height = AppPrefs.getImageHeightGrid();
                    thumbnail.getLayoutParams().height = height;
                    shadow.getLayoutParams().height = height;
                }
            }else {
                if (AppPrefs.getImageHeightList() > 0) {
                    final int height = AppPrefs.getImageHeightList();
                    thumbnail.getLayoutParams().height = height;
                }
            }

            // The position is read at tap time because holders are recycled; NO_POSITION while a
            // layout change is pending ends the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        ClassicEpisode episode = (ClassicEpisode) items.get(position);
                        int clipId = episode.getEpisodeId();
                        int programId = episode.getProgramId();
                        itemClickListener.onItemClick(clipId, programId);
                    }
                }
            });
        }

        public void bind(final ClassicEpisode source) {
            // The non-empty check uses the big thumbnail in both modes, while list rows load the
            // small one. With no big thumbnail, nothing is loaded or cleared, so a recycled row
            // keeps its earlier image and category visibility.
            if (!source.getEpisodeBigThumbnail().isEmpty()) {
                if (rowLayout == R.layout.row_shows_grid) {
                    // Memory caching is skipped and the disk strategy is left automatic, so images
                    // come back from the disk cache or the network, never the in-memory cache.
                    Glide.with(context)
                            .load(source.getEpisodeBigThumbnail())
                            .apply(new RequestOptions()
                                    .placeholder(placeholderRes))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true))
                            .into(thumbnail);
                    category.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(context)
                            .load(source.getEpisodeSmallThumbnail())
                            .apply(new RequestOptions()
                                    .placeholder(placeholderRes))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true))
                            .into(thumbnail);
                    category.setVisibility(View.GONE);
                }

            }

            category.setText(source.getCategoryTitle());
            title.setText(source.getProgramTitle());
            episodeTitle.setText(source.getEpisodeTitle());

            Spannable spannableTxtDuration;
            // Episodes from today show the raw date-time string; other days get a spanned date
            // built by DateTextFormatter from the millisecond timestamp.
            if (DateTextFormatter.isToday(source.getDateTimeMs())) {
                spannableTxtDuration = new SpannableString(source.getEpisodeDateTime());
            } else {
                spannableTxtDuration = DateTextFormatter.buildSpannedDate(DateTextFormatter.formatTimestamp(source.getDateTimeMs(), 2), 1);
            }
            // The SPANNABLE buffer type keeps the spans built above.
            duration.setText(spannableTxtDuration, TextView.BufferType.SPANNABLE);

        }
    }

    /**
     * Empty container; the ad view is attached in onBindViewHolder.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
