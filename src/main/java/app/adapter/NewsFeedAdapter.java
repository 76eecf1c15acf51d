/*
 * Builds a sticky-header news feed: each enabled article starts a date-titled section, and the
 * items after it (disabled articles and banner ad views) fill that section. setItems rebuilds all
 * sections from a flat list. addLoadingMore and removeLoadingMore append and drop a one-item
 * spinner section while a page loads, and the loadingMore flag blocks addSection meanwhile. Each
 * item's row type comes from getSectionItemUserType (0 article, 1 ad, 2 spinner), which
 * onCreateItemViewHolder and onBindItemViewHolder both follow. The row layout, image heights and
 * placeholder are read from AppPrefs when the adapter or a holder is built.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CornerLists;
import app.model.NewsArticle;
import app.util.AppPrefs;
import app.util.DateTextFormatter;
import app.util.ErrorLogger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.dalrafen.stickyheaders.SectioningAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.ixtevan.lbcinews.R;

public class NewsFeedAdapter extends SectioningAdapter {

    /**
     * One sticky-header group: a title and its items in order. The fields are package-private, and
     * setItems fills them directly.
     */
    public static class NewsSection {

        ArrayList<Object> items = new ArrayList<Object>();
        String title;

        public void addItem(Object item) {
            items.add(item);
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<Object> getItems() {
            return items;
        }
    }


   /**
    * Sections in display order. SectioningAdapter asks for counts, headers and types by index into
    * this list, and setItems can leave a null entry in it.
    */
   private ArrayList<NewsSection> sections;
    private Context context;
    private LayoutInflater inflater;
    private int placeholderRes;
    /**
     * True from addLoadingMore until removeLoadingMore. While it is set, addSection ignores new
     * sections and the last item of the last section is drawn as the spinner.
     */
    private boolean loadingMore = false;
    private OnNewsClickListener listener;
    private int itemLayout;
    private ArrayList<Object> rawItems;
    /* section that holds the pending "load more" spinner */
    private NewsSection pendingSection;
    HashMap<String,ArrayList<String>>iconsByKey;
    public NewsFeedAdapter(Context context) {
        this.context = context;
        this.sections = new ArrayList();
        this.iconsByKey = new HashMap<String, ArrayList<String>>();

        loadLayoutMode();
        loadPlaceholder();
    }

    /**
     * Creates the inflater on first use and reuses it for every header and row.
     */
    private LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    /**
     * Chooses the article row layout from the row display preference: GRID_ROW gives the grid row
     * and LIST_ROW the list row. Any other value leaves itemLayout at 0. The article holder's
     * image heights, thumbnail choice and title colour all branch on this value.
     */
    private void loadLayoutMode() {
        String mode = AppPrefs.getRowDisplay();

        if (mode.equals("GRID_ROW")) {
            itemLayout = R.layout.row_news_grid;
        } else if (mode.equals("LIST_ROW")) {
            itemLayout = R.layout.row_news_list;
        }
    }

    private void loadPlaceholder() {
        placeholderRes = AppPrefs.getBackgroundTheme().equals("DARK_THEME")
                ? R.drawable.placeholder_dark
                : R.drawable.placeholder_light;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        View view = getInflater().inflate(R.layout.header_section_news, parent, false);
        return new HeaderHolder(view);
    }

    /**
     * The types match what getSectionItemUserType returns: 0 is an article row, 1 a banner ad, 2 the load-more spinner.
     * A failed inflation is printed and then falls through to the IllegalArgumentException, so
     * this never returns null.
     */
    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            try {
                View v = getInflater().inflate(itemLayout, parent, false);
                return new NewsItemHolder(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            try {

                View v = getInflater().inflate(R.layout.row_banner_ad, parent, false);
                return new BannerAdHolder(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            try {
                View v = getInflater().inflate(R.layout.view_load_more, parent, false);

                return new LoadMoreHolder(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        throw new IllegalArgumentException("Unrecognized itemType: " + type);
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        // Only a section whose first item is a NewsArticle gets a header. The spinner section,
        // whose item is a plain Object, gets none, and so does a null entry.
        if (sections.get(section) != null) {
            return sections.get(section).items.get(0) instanceof NewsArticle;
        }

        return false;
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        // A null section or a null item list counts as empty, which keeps a null entry left by
        // setItems out of the layout.
        if (sections.get(section) == null) {
            return 0;
        } else {
            if (sections.get(section).getItems() == null)
                return 0;
            else
                return sections.get(section).getItems().size();
        }
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public int getSectionItemUserType(int section, int position) {
        // The spinner type applies only to the last item of the last section, and only while
        // loadingMore is set. The block in addSection keeps the pending spinner section last
        // during that time. For example, with three sections and loading on, section 2 at position
        // size-1 returns 2.
        if (section == sections.size() - 1 && position == sections.get(section).getItems().size() - 1 && loadingMore)
            return 2;
        // Ad items are AdManagerAdView objects stored directly in the section list.
        if (sections.get(section).getItems().get(position) instanceof AdManagerAdView) {
            return 1;
        }
        return 0;        // the regular item
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int section, int position) {
        // Only the section index is needed, because each section has one header whose text is the
        // section title.
        NewsSection news = sections.get(section);
        ((HeaderHolder) holder).titleView.setText(news.getTitle());
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int section, int position, int type) {
        // Recomputes the type rather than using the one passed in. Type 2 binds nothing because
        // the spinner row has no data.
        int itemType = getSectionItemUserType(section, position);
        if (itemType == 0) {
            NewsArticle newsArticle = (NewsArticle) sections.get(section).getItems().get(position);
            ((NewsItemHolder) holder).bindNews(newsArticle);
        } else if (itemType == 1) {
            ((BannerAdHolder) holder).bindAd(section, position);
        }
    }

    /**
     * Appends at the end and notifies only that section. It does nothing while a load-more is
     * pending.
     */
    public void addSection(NewsSection section) {
        if (!loadingMore) {
            sections.add(section);
            notifySectionInserted(sections.size() - 1);
        }
    }

    public void removeLoadingMore() {
        try {
            if (loadingMore) {
                // Finds the spinner section by identity rather than assuming it is last. If it is
                // gone, for example after setItems cleared the list, only the flags are reset.
                int idx = sections.indexOf(pendingSection);
                if (idx >= 0) {
                    sections.remove(idx);
                    notifySectionRemoved(idx);
                }
                // Clearing the flag lets addSection accept sections again.
                loadingMore = false;
                pendingSection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItems(ArrayList<Object> items) {
        // A null input becomes an empty list, and the old sections are dropped before rebuilding.
        rawItems = items == null ? new ArrayList<Object>() : items;
        sections.clear();

        NewsSection current = null;
        for (Object object : rawItems) {
            // Each enabled article closes the open section and starts a new one titled from its
            // timestamp. Disabled articles and non-article items join whichever section is open,
            // and items before the first enabled article are skipped. Example: [enabled A, ad,
            // disabled B, enabled C] gives {A, ad, B} titled from A and {C} titled from C.
            if (object instanceof NewsArticle && ((NewsArticle) object).isEnabled()) {
                if (current != null) {
                    sections.add(current);
                }

                NewsArticle news = (NewsArticle) object;
                current = new NewsSection();
                // The title comes from formatTimestamp with 2, the same call the rows use for a
                // date that is not today.
                current.title = DateTextFormatter.formatTimestamp(news.getDateTimeMs(), 2);
            }

            if (current != null) {
                current.items.add(object);
            }
        }

        // Adds the last open section after the loop. With no enabled article this adds null, which
        // the null checks above treat as an empty section with no header.
        sections.add(current);
        notifyAllSectionsDataSetChanged();
    }

    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }

    public void addLoadingMore() {
        // Runs once per pending load; a second call before removeLoadingMore is ignored.
        if (!loadingMore) {
            pendingSection = new NewsSection();
            // This is a plain Object, neither article nor ad, so getSectionItemUserType and
            // doesSectionHaveHeader can tell the spinner section apart.
            pendingSection.addItem(new Object());

            // addSection is called before loadingMore is set because addSection refuses sections
            // once the flag is true. Swapping these two lines would drop the spinner section.
            addSection(pendingSection);
            loadingMore = true;
        }
    }

    public interface OnNewsClickListener {
        void onNewsClick(int newsId);
    }

    /* article row; the four corner lists show icon badges over the thumbnail
       and are hidden when their corner has no icons. */
    private class NewsItemHolder extends ItemViewHolder {
        LinearLayout rootLayout;
        ImageView  shadowView, thumbnail;
        RecyclerView topLeftList,topRightList,bottomLeftList,bottomRightList;
        RelativeLayout adContainer;
        TextView titleView, timeView;
        private TextView headerView;

        NewsItemHolder(View itemView) {
            super(itemView);

            rootLayout=itemView.findViewById(R.id.root_view);
            topLeftList    = itemView.findViewById(R.id.topLeftRV);
            topRightList   = itemView.findViewById(R.id.topRightRV);
            bottomLeftList = itemView.findViewById(R.id.bottomLeftRV);
            bottomRightList= itemView.findViewById(R.id.bottomRightRV);
            adContainer    = itemView.findViewById(R.id.ad_container_view);
            thumbnail = itemView.findViewById(R.id.iv_news_thumbnail);
            titleView = itemView.findViewById(R.id.tv_news_title);
            timeView = itemView.findViewById(R.id.tv_news_time);
            shadowView = itemView.findViewById(R.id.ivShadow);
            headerView = itemView.findViewById(R.id.tv_header);

            // Image heights from the preferences are applied once per holder, and a value of 0 or
            // less keeps the layout's own height. The grid row also resizes the shadow image to
            // match the thumbnail.
            if (itemLayout == R.layout.row_news_grid) {
                if (AppPrefs.getImageHeightGrid() > 0) {
                    int height=AppPrefs.getImageHeightGrid();
                    thumbnail.getLayoutParams().height = height;
                    shadowView.getLayoutParams().height = height;
                }
            } else {
                if (AppPrefs.getImageHeightList() > 0)
                    thumbnail.getLayoutParams().height = AppPrefs.getImageHeightList();
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (listener != null) {
                            // Ignores taps while the holder has no adapter position (NO_POSITION
                            // is -1). The flat adapter position is mapped to a section and an
                            // index inside it, because sections are stored separately from the
                            // flat list.
                            int adapterPosition = NewsItemHolder.this.getAdapterPosition();
                            if (adapterPosition >= 0) {
                                int section = NewsFeedAdapter.this.getSectionForAdapterPosition(adapterPosition);
                                int index = NewsFeedAdapter.this.getPositionOfItemInSection(section, adapterPosition);

                                // Only article rows use this holder, so the item at that index is
                                // cast to NewsArticle.
                                NewsArticle article = (NewsArticle) sections.get(section).getItems().get(index);
                                int newsId = article.getNewsId();
                                listener.onNewsClick(newsId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * List rows use the thumbnail fields, and grid rows (any other layout) use the picture
         * fields. In both cases an empty value falls back to the matching default URL.
         */
        private String pickThumbnailUrl(NewsArticle article) {
            if (itemLayout == R.layout.row_news_list) {
                return article.getNewsThumbnail().isEmpty()
                        ? article.getNewsThumbnailDefault()
                        : article.getNewsThumbnail();
            }
            return article.getNewsPicture().isEmpty()
                    ? article.getNewsPictureDefault()
                    : article.getNewsPicture();
        }

        void bindNews(NewsArticle info) {
            // A null thumbnail stops binding before any view is touched, so the row keeps whatever
            // an earlier bind left.
            if (info.getNewsThumbnail() == null) return;

            // Logs the article's icon data as JSON through ErrorLogger on every bind.
            ErrorLogger.logError(">>>>>>info.getIcons()===>"+new com.google.gson.Gson().toJson(info.getIcons()));

            // CornerLists splits the icon data into four corner lists. Each corner list is shown
            // only when it has at least one icon.
            CornerLists cornerIcons = new CornerLists(info.getIcons());

            if (cornerIcons.getTopLeftItems().size() > 0) {
                topLeftList.setVisibility(View.VISIBLE);

            } else {
                topLeftList.setVisibility(View.GONE);
            }

            if (cornerIcons.getTopRightItems().size() > 0) {
                topRightList.setVisibility(View.VISIBLE);
            } else {
                topRightList.setVisibility(View.GONE);
            }

            if (cornerIcons.getBottomLeftItems().size() > 0) {
                bottomLeftList.setVisibility(View.VISIBLE);
            } else {
                bottomLeftList.setVisibility(View.GONE);
            }

            if (cornerIcons.getBottomRightItems().size() > 0) {
                bottomRightList.setVisibility(View.VISIBLE);
            } else {
                bottomRightList.setVisibility(View.GONE);
            }

            // Each corner gets a new horizontal LinearLayoutManager and IconAdapter on every bind,
            // so a recycled row never shows another article's icons.
            LinearLayoutManager topLeftLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            topLeftList.setAdapter(new IconAdapter(context,cornerIcons.getTopLeftItems()));
            topLeftList.setLayoutManager(topLeftLayoutManager);

            LinearLayoutManager topRightLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            topRightList.setAdapter(new IconAdapter(context, cornerIcons.getTopRightItems()));
            topRightList.setLayoutManager(topRightLayoutManager);

            LinearLayoutManager bottomLeftLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            bottomLeftList.setAdapter(new IconAdapter(context,cornerIcons.getBottomLeftItems()));
            bottomLeftList.setLayoutManager(bottomLeftLayoutManager);

            LinearLayoutManager bottomRightLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            bottomRightList.setAdapter(new IconAdapter(context,cornerIcons.getBottomRightItems()));
            bottomRightList.setLayoutManager(bottomRightLayoutManager);



            thumbnail.setVisibility(View.VISIBLE);
            String thumbnailUrl = pickThumbnailUrl(info);
            // Four options are applied together: the theme placeholder, disk caching of the
            // transformed resource, no animation, and no memory caching.
            Glide.with(context)
                    .load(thumbnailUrl)
                    .apply(new RequestOptions().placeholder(placeholderRes))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .apply(new RequestOptions().dontAnimate())
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .into(thumbnail);

            titleView.setText(info.getNewsTitle());
            // Grid rows use white title text and list rows the primary text colour.
            titleView.setTextColor(ContextCompat.getColor(context,
                    itemLayout == R.layout.row_news_grid ? R.color.white : R.color.textColorPrimary));

            Spannable time;
            // Today's time goes through formatTimestamp with 1 and buildSpannedDate with 0; other
            // days use 2 and 1, as in the other feed rows.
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

    private class HeaderHolder extends HeaderViewHolder {

        TextView titleView;

        public HeaderHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_header);
        }

    }

    /**
     * Spinner row: it only looks up its views, and onBindItemViewHolder binds nothing for it.
     */
    private class LoadMoreHolder extends ItemViewHolder {
        public ProgressBar progressBar;
        private RelativeLayout rootView;

        public LoadMoreHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.pbLoadMore);
            rootView = itemView.findViewById(R.id.rootview);


        }
    }

    // Ad view holder
    private class BannerAdHolder extends ItemViewHolder {

        BannerAdHolder(View itemView) {
            super(itemView);
        }

        void bindAd(int section, int position) {
            // The item is the ad view itself, so it is moved into this row rather than bound from
            // data.
            AdManagerAdView ad = (AdManagerAdView)sections.get(section).getItems().get(position);

            ViewGroup adCardView = (ViewGroup) itemView;

            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }

            // A view can have only one parent, and adding one that still has a parent throws. So
            // the ad is detached from any earlier row, and this card is emptied, before it is
            // added.
            if (ad.getParent() != null) {
                ViewGroup parent = (ViewGroup) ad.getParent();
                parent.removeView(ad);
            }

            try {
                adCardView.removeView(ad);
                adCardView.addView(ad);
            }catch (Exception e){}

        }
    }
}
