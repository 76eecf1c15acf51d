/*
 * Shows one RecyclerView list that mixes news articles and episodes, choosing each row layout from
 * the item's runtime class. Callers append batches with addItems or empty the list with clear, and
 * each call is followed by a full data-set refresh. getItemViewType, onCreateViewHolder and
 * onBindViewHolder agree on 0 for a NewsArticle and 1 for everything else, which is then cast to
 * ClassicEpisode. Both holder types are inner classes that read the adapter's context, placeholder
 * drawable and listener. Their tap handlers look up the tapped item in the shared items list
 * through getAdapterPosition.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ClassicEpisode;
import app.model.NewsArticle;
import app.util.DateTextFormatter;
import app.util.AppPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.lbcinews.R;

public class MixedFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds NewsArticle and ClassicEpisode objects in display order. Every position is looked up
     * here at bind and tap time, so the list must only change together with a notify call.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    private int placeholderRes;
    /**
     * Set through setListener and may stay null; the news row tap checks for that before calling
     * it.
     */
    private ItemClickListener listener;

    public MixedFeedAdapter(Context c) {
        context = c;
        loadPlaceholder();
    }

    /**
     * Picks the dark placeholder only when the background theme preference equals DARK_THEME, and
     * any other value gives the light one. This runs only from the constructor, so a later theme
     * change is not seen by this adapter.
     */
    private void loadPlaceholder() {
        placeholderRes = AppPrefs.getBackgroundTheme().equals("DARK_THEME")
                ? R.drawable.placeholder_dark
                : R.drawable.placeholder_light;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a NewsArticle; any other object gets 1 and is later treated as a
        // ClassicEpisode by onBindViewHolder.
        return (items.get(position) instanceof NewsArticle) ? 0 : 1;
    }

    /**
     * Appends the batch after the existing items rather than replacing them, so repeated calls
     * build one long list, then redraws the whole list.
     */
    public void addItems(List<Object> mixedItems) {
        items.addAll(mixedItems);
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-checks the item's class instead of reading the holder's view type. Both come from the
        // same instanceof test, so the cast to the matching holder lines up.
        if (items.get(position) instanceof NewsArticle) {
            ((NewsHolder) holder).bindNews((NewsArticle) items.get(position));
        } else {
            ((ShowHolder) holder).bindShow((ClassicEpisode) items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Inflates with the adapter's stored context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);

        // The row layout follows getItemViewType: 0 inflates the news row and 1 the show row.
        switch (viewType) {
            case 0:
                holder = new NewsHolder(inflater.inflate(R.layout.row_news_list, parent, false));
                break;

            case 1:
                holder = new ShowHolder(inflater.inflate(R.layout.row_shows_list, parent, false));
                break;

            default:
                break;
        }

        return holder;
    }

    /* callbacks for row taps. */
    public interface ItemClickListener {
        void onNewsSelected(int id);
        void onEpisodeSelected(int id, int showId);
    }

    /**
     * Row for a NewsArticle: a thumbnail, a title coloured by the VIP flag, and a date line.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView titleView, timeView;

        public NewsHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_news_thumbnail);
            titleView = itemView.findViewById(R.id.tv_news_title);
            timeView = itemView.findViewById(R.id.tv_news_time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reads the article at the holder's current adapter position. If that
                    // position is not valid (NO_POSITION is -1), the list lookup throws, and the
                    // catch only prints the error.
                    try {
                        if (listener != null) {
                            int newsId = ((NewsArticle) items.get(NewsHolder.this.getAdapterPosition())).getNewsId();
                            listener.onNewsSelected(newsId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void bindNews(NewsArticle info) {
            RequestBuilder<Drawable> request;
            BaseRequestOptions<RequestOptions> options;

            // A non-empty thumbnail URL is loaded and the image is made visible. An empty one
            // falls back to the article's default thumbnail URL. Both paths share the placeholder
            // applied below.
            if (!info.getNewsThumbnail().isEmpty()) {
                thumbnail.setVisibility(View.VISIBLE);
                request = Glide.with(context)
                        .load(info.getNewsThumbnail());
                options = new RequestOptions();
            } else {
                request = Glide.with(context)
                        .load(info.getNewsThumbnailDefault());
                options = new RequestOptions();
            }

            request
                    .apply(options.placeholder(placeholderRes))
                    .into(thumbnail);

            titleView.setText(info.getNewsTitle());

            // An isVip value of exactly 1 colours the title red. Any other value sets the primary
            // text colour, which also resets a recycled row.
            int color  = info.getIsVip() == 1
                    ? ContextCompat.getColor(context, R.color.textColorRed)
                    : ContextCompat.getColor(context, R.color.textColorPrimary);

            titleView.setTextColor(color);

            Spannable time;
            // Today's timestamps go through formatTimestamp with 1 and buildSpannedDate with 0;
            // any other day uses 2 and 1. The result is set as SPANNABLE so the formatter's spans
            // are kept.
            if (DateTextFormatter.isToday(info.getDateTimeMs())) {
                time = DateTextFormatter.buildSpannedDate(
                        DateTextFormatter.formatTimestamp(info.getDateTimeMs(), 1), 0);
            } else {
                time = DateTextFormatter.buildSpannedDate(
                        DateTextFormatter.formatTimestamp(info.getDateTimeMs(), 2), 1);
            }
            timeView.setText(time, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Row for a ClassicEpisode, showing the category, show title, episode title and a date line.
     */
    public class ShowHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView categoryView, showTitleView, episodeTitleView, durationView;

        public ShowHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_show_thumbnail);
            categoryView = itemView.findViewById(R.id.tv_show_category);
            showTitleView = itemView.findViewById(R.id.tv_show_title);
            episodeTitleView = itemView.findViewById(R.id.tv_episode_title);
            durationView = itemView.findViewById(R.id.tv_episode_duration);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Both ids come from the episode at the current adapter position. They are
                        // passed episode first and program second, matching onEpisodeSelected(id,
                        // showId).
                        int episodeId = ((ClassicEpisode)items.get(getAdapterPosition())).getEpisodeId();
                        int programId = ((ClassicEpisode)items.get(getAdapterPosition())).getProgramId();
                        listener.onEpisodeSelected(episodeId, programId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void bindShow(ClassicEpisode info) {
            // The image load and the category visibility change happen only for a non-empty small
            // thumbnail; otherwise a recycled row's image is cleared.
            if (!info.getEpisodeSmallThumbnail().isEmpty()) {
                Glide.with(context)
                        .load(info.getEpisodeSmallThumbnail())
                        .apply(new RequestOptions().placeholder(placeholderRes))
                        .into(thumbnail);
                categoryView.setVisibility(View.VISIBLE);
            } else {
                Glide.with(context).clear(thumbnail);
            }

            // The text fields are set on every bind, so a recycled row never keeps the previous
            // episode's titles.
            categoryView.setText(info.getCategoryTitle());
            showTitleView.setText(info.getProgramTitle());
            episodeTitleView.setText(info.getEpisodeTitle());

            Spannable time;
            if (DateTextFormatter.isToday(info.getDateTimeMs())) {
                time = DateTextFormatter.buildSpannedDate(
                        DateTextFormatter.formatTimestamp(info.getDateTimeMs(), 1), 0);
            } else {
                time = DateTextFormatter.buildSpannedDate(
                        DateTextFormatter.formatTimestamp(info.getDateTimeMs(), 2), 1);
            }
            // Uses the same today-versus-other-day date span as the news rows, written into this
            // row's time view.
            durationView.setText(time, TextView.BufferType.SPANNABLE);
        }
    }
}
