/*
 * Lists one row per ShowSchedule entry with the show and episode titles, start time and a
 * thumbnail. The entry flagged as current also shows a now-showing badge and a play button. Taps
 * go from each holder through getOuter to the adapter's dispatch methods, which check the stored
 * listener and read the item at the holder's adapter position. The adapter keeps the caller's list
 * rather than copying it.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import mobi.ixtevan.lbcinews.R;

import app.model.ShowSchedule;
import app.util.AppPrefs;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<ShowSchedule> items = new ArrayList<>();
    private ScheduleListener listener;
    private int placeholderRes;

    public ScheduleAdapter(Context c, ArrayList<ShowSchedule> items) {
        context = c;
        // Replaces the empty list from the field initializer with the caller's list, so later
        // edits to that list show here after a notify.
        this.items = items;
        loadPlaceholder();
    }

    private void loadPlaceholder() {
        placeholderRes = AppPrefs.getBackgroundTheme().equals("DARK_THEME")
                ? R.drawable.placeholder_dark
                : R.drawable.placeholder_light;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleHolder h = (ScheduleHolder) holder;
        ShowSchedule show = items.get(position);

        h.bind(show);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while image loading uses the stored context.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ScheduleHolder(inflater.inflate(R.layout.row_schedule, parent, false));
    }

    public void setListener(ScheduleListener listener) {
        this.listener = listener;
    }

    /* thumbnail taps: a row with an episode hands off its episode and show
       ids; otherwise the promo id is sent according to the promo's video
       type (ITWorks or YouTube). */
    private void dispatchItemClick(int position) {
        // Does nothing without a listener or while the holder has no position (NO_POSITION is -1).
        if (listener == null || position == RecyclerView.NO_POSITION) return;
        ShowSchedule show = items.get(position);
        // A non-zero episode id wins over any promo. Promo types other than the two exact,
        // case-sensitive strings below do nothing.
        if (show.getEpisodeId() != 0) {
            listener.onShowSelected(show.getEpisodeId(), show.getShowId());
        } else if (!TextUtils.isEmpty(show.getPromoVideoType())) {
            switch (show.getPromoVideoType()) {
                case "Youtube":
                    listener.onYoutubeSelected(show.getPromoYoutube());
                    break;
                case "ITWorks":
                    listener.onItWorksSelected(show.getPromoItWorks());
                    break;
            }
        }
    }

    /* triggered by the play button. */
    private void dispatchRefresh(int position) {
        // The position argument is not read; the listener only learns that a refresh was asked
        // for.
        if (listener != null) listener.onRefresh();
    }

    public interface ScheduleListener {
        void onYoutubeSelected(String id);
        void onItWorksSelected(String id);
        void onShowSelected(int id, int show_id);
        void onRefresh();
    }

    public class ScheduleHolder extends RecyclerView.ViewHolder {
        private TextView showName;
        private TextView episodeName;
        private ImageView thumbnail, playButton;
        private TextView nowShowingBadge;
        private TextView dashView, timeView;

        public ScheduleHolder(View itemView) {
            super(itemView);
            showName = itemView.findViewById(R.id.tvShowName);
            episodeName = itemView.findViewById(R.id.tvEpisodeName);
            thumbnail = itemView.findViewById(R.id.ivThumbnail);
            timeView = itemView.findViewById(R.id.tvTime);
            playButton = itemView.findViewById(R.id.ivPlay);
            nowShowingBadge = itemView.findViewById(R.id.tvNowShowing);
            dashView = itemView.findViewById(R.id.tvDash);

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through getOuter() to reach the adapter's private dispatch method,
                    // passing the holder's current position.
                    ScheduleHolder.this.getOuter().dispatchItemClick(getAdapterPosition());
                }
            });

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScheduleHolder.this.getOuter().dispatchRefresh(getAdapterPosition());
                }
            });

            // A positive thumbnail height preference overrides the layout height, once per holder.
            if (AppPrefs.getImageHeightSchedule() > 0)
                thumbnail.getLayoutParams().height = AppPrefs.getImageHeightSchedule();
        }

        public void bind(ShowSchedule s) {
            showName.setText(s.getShowTitle());
            episodeName.setText(s.getEpisodeTitle());

            // An empty or null episode title hides both the episode text and the dash separator,
            // so the show name stands alone.
            if (TextUtils.isEmpty(s.getEpisodeTitle())) {
                episodeName.setVisibility(View.GONE);
                dashView.setVisibility(View.GONE);
            } else {
                episodeName.setVisibility(View.VISIBLE);
                dashView.setVisibility(View.VISIBLE);
            }

            timeView.setText(s.getShowStartTime());


            // The badge and play button appear only when the now-showing flag is "1" (case
            // ignored). Every other value hides both, which also resets a recycled row.
            if (s.getNowShowing().equalsIgnoreCase("1")) {
                nowShowingBadge.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            } else {
                nowShowingBadge.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
            }

            // The thumbnail is loaded on every bind, with the theme placeholder shown while it
            // loads.
            Glide.with(context).load(s.getThumbnail())
                    .apply(new RequestOptions().placeholder(placeholderRes))
                    .into(thumbnail);
        }

        final ScheduleAdapter getOuter() {
            return ScheduleAdapter.this;
        }
    }
}
