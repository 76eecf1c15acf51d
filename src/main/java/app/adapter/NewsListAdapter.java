/*
 * Drives a RecyclerView that shows one article screen. Position 0 holds a banner ad view taken
 * from the items list. Position 1 renders the article's HTML, taken from userSession, in a
 * WebView; a plain or premium layout is picked from the subscription status. Positions 2 and up
 * are article rows. Theme resources are read from preferences once, in the constructor. Binding
 * the last row asks the load-more listener for more rows, and appendItems adds them and records
 * where a second section header goes. Both WebView clients intercept link taps after the first
 * page load and route them to an image pager, an external app or an in-app browser.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.apps2you.core.common_resources.BaseActivity;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;
import java.util.List;

import app.model.ArticleDetail;
import app.model.NewsArticle;
import app.util.AppPrefs;
import app.util.AppUtils;
import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.ImageViewPagerActivity;
import mobi.ixtevan.lbcinews.activities.WebViewActivity;
import mobi.ixtevan.lbcinews.api.models.MaximizeImage;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Reassigned on every onCreateViewHolder call, whatever the view type; only the row_web_view
     * case returns the instance created in that same call.
     */
    public WebViewHolder webViewHolder;
    /**
     * Supplies both the subscription status and the article HTML; it is dereferenced when position
     * 1 is typed or bound, so it must be set before the list lays out.
     */
    private ArticleDetail userSession;

    /**
     * Index 0 must be an AdManagerAdView and index 2 onward NewsArticle objects; the body row at
     * index 1 is drawn from userSession, not from this list. The list passed to the constructor is
     * kept and mutated by appendItems.
     */
    private List<Object> items;
    OnLoadMoreListener loadMoreListener;
    private OnSubscriptionActionListener subscriptionListener;
    private OnRelatedListener relatedListener;
    private OnItemClickListener itemClickListener;

    /**
     * Adapter position of the row that gets the second header; it stays 0 until appendItems sets
     * it, for example appendItems(rows, 7) makes it 9.
     */
    private int relatedPosition;
    /**
     * Substituted for the embedthemeclass token in the article HTML so the page's own CSS can
     * style itself by theme.
     */
    private String themeName;
    /**
     * Resource ids chosen by applyTheme; the premium holder uses gradientRes and borderRes, and
     * the rows use placeholderRes while thumbnails load.
     */
    private int placeholderRes;
    int backgroundRes;
    int textColorRes;
    int borderRes;
    int gradientRes;

    public NewsListAdapter(Context context, ArticleDetail userSession, ArrayList<Object> items) {
        this.context = context;
        this.userSession = userSession;
        this.items = items;
        // The theme is read only here, so a preference change takes effect only in a newly built
        // adapter.
        applyTheme();
    }

    /**
     * Any preference value other than exactly DARK_THEME selects the light resources.
     */
    private void applyTheme() {
        if (AppPrefs.getBackgroundTheme().equals("DARK_THEME")) {
            themeName = "DarkTheme";
            placeholderRes = R.drawable.placeholder_dark;
            backgroundRes = R.color.transparent_black;
            textColorRes = R.color.white;
            borderRes = R.drawable.white_borders;
            gradientRes = R.drawable.gradient_dark;
        } else {
            themeName = "LightTheme";
            placeholderRes = R.drawable.placeholder_light;
            backgroundRes = R.color.transparent_white;
            textColorRes = R.color.black;
            borderRes = R.drawable.black_borders;
            gradientRes = R.drawable.gradient_light;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.row_ad_view_light;
        } else if (position == 1) {
            if (!isNotSubscribed())
                return R.layout.row_web_view;
            else
                return R.layout.row_web_view_premium;
        } else {
            return R.layout.row_news_list_related;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The start index is taken before addAll so the notification covers exactly the new rows; 10
     * existing rows plus 5 new ones report an insertion of 5 starting at 10.
     */
    public void appendItems(ArrayList<Object> newItems, int positionLoadMore) {
        int start = items.size();
        items.addAll(newItems);
        relatedPosition = positionLoadMore + 2;
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * Only these four status strings count as not subscribed; every other status value is treated
     * as subscribed.
     */
    public boolean isNotSubscribed() {
        ArticleDetail userDetail = userSession;
        return userDetail.getSubscriptionStatus().equals("invalid_user")
                || userDetail.getSubscriptionStatus().equals("not_subscribed")
                || userDetail.getSubscriptionStatus().equals("expired")
                || userDetail.getSubscriptionStatus().equals("DeviceNotAllowed_Subscribed");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The banner view object lives in the list itself, so the same AdManagerAdView is moved
        // into whichever holder binds position 0.
        if (position == 0) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            AdManagerAdView adView = (AdManagerAdView) items.get(position);
            ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;

            // The AdViewHolder recycled by the RecyclerView may be a different
            // instance than the one used previously for this position. Clear the
            // previous ad from the AdViewHolder.
            if (adCardView.getChildCount() > 0) {
                // A recycled holder may still carry an ad from an earlier bind, so it is emptied
                // first.
                adCardView.removeAllViews();
            }
            // A View can have only one parent, and addView throws if the ad is still attached to
            // an older card, so it is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // Add the banner ad to the card view.
            try {
                // Any exception here is discarded, which leaves the card with no ad and reports
                // nothing.
                adCardView.removeView(adView);
                adCardView.addView(adView);
            } catch (Exception e) {

            }
        } else if (position == 1) {
            // The holder class must match what getItemViewType returned; both use isNotSubscribed,
            // so they agree while the status is unchanged.
            if (!isNotSubscribed()) {
                ((WebViewHolder) holder).bind();
            } else {
                ((PremiumWebViewHolder) holder).bind();
            }
        } else {
            NewsItemHolder newsItemHolder = (NewsItemHolder) holder;
            newsItemHolder.bind((NewsArticle) items.get(position));
            // Binding the final row requests more with that row's index, so the load-more listener
            // must be set before the list can reach its end, and it fires again whenever that last
            // row rebinds.
            if (position == items.size() - 1) {
                loadMoreListener.onLoadMore(position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        webViewHolder = new WebViewHolder(inflater.inflate(R.layout.row_web_view, parent, false));
        switch (viewType) {
            case R.layout.row_news_list_related:
                // Arabic uses its own row layout but the same holder, which relies on that layout
                // sharing the view ids.
                if (AppPrefs.getLanguage().equals("ar"))
                    return new NewsItemHolder(inflater.inflate(R.layout.row_news_list_related_ar, parent, false));
                return new NewsItemHolder(inflater.inflate(R.layout.row_news_list_related, parent, false));
            case R.layout.row_ad_view_light:
                View adView = inflater.inflate(R.layout.row_ad_view_light, parent, false);
                return new AdViewHolder(adView);
            case R.layout.row_web_view:
                return webViewHolder;
            case R.layout.row_web_view_premium:
                PremiumWebViewHolder premiumWebViewHolder = new PremiumWebViewHolder(inflater.inflate(R.layout.row_web_view_premium, parent, false));
                return premiumWebViewHolder;
            // Unknown view types fall back to an ad card.
            default:
                View defView = inflater.inflate(R.layout.row_ad_view_light, parent, false);
                return new AdViewHolder(defView);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class WebViewHolder extends RecyclerView.ViewHolder {
        public WebView webView;

        public WebViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.wv_article_description);
            // JavaScript must be on because the gallery link path calls ShowMySelImage() in the
            // page and reads its return value.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new ArticleWebViewClient());
            // Pages can call HtmlViewer.showHtml, but that method's body is empty, so such calls
            // do nothing.
            webView.addJavascriptInterface(new ArticleJsInterface(context), "HtmlViewer");
        }

        /**
         * A null parse result opens nothing; otherwise the media are copied into a new ArrayList
         * and the image pager opens on the selected media id.
         */
        private void openImageGallery(MaximizeImage maximizeImage) {
            if (maximizeImage == null) return;
            ArrayList listOfMedia = new ArrayList<>(maximizeImage.getMedia());
            context.startActivity(ImageViewPagerActivity.createIntent(context, maximizeImage.getSelectedMediaId(), listOfMedia));
        }

        public void bind() {
            // TextUtils.isEmpty treats null and "" alike, so either hides the WebView and skips
            // loading.
            if (TextUtils.isEmpty(userSession.getNewsDescription())) {
                webView.setVisibility(View.GONE);
                return;
            }

            webView.setVisibility(View.VISIBLE);
            String content = userSession.getNewsDescription();
            String fontName;
            if (AppPrefs.getLanguage().equals("ar")) {
                fontName = "BoutrosDinkum-Light";
            } else {
                fontName = "Effra_Trial_Lt";
            }
            // Text direction comes from whether the HTML contains Arabic characters, not from the
            // app language; class='DefaultFSize' becomes class='DefaultFSize' dir='rtl' or
            // dir='ltr'.
            content = content.replace("class=\'DefaultFSize\'", AppUtils.containsArabic(content) ? "class=\'DefaultFSize\' dir=\'rtl\'" : "class=\'DefaultFSize\' dir=\'ltr\'");
            // The quoted URL points at fonts/<fontName>.ttf inside the app's assets, which the
            // @font-face rule below loads.
            String font = "\"file:///android_asset/fonts/" + fontName + ".ttf\"";
            String css = "<style> \n" +
                    "@font-face {\n" +
                    "   font-family: " + fontName + ";\n" +
                    "   src: url(" + font + ");\n" +
                    "}\n" +
                    ".DefaultFSize {\n" +
                    "   font-family: " + fontName + ";\n" +
                    "   padding:20px;\n" +
                    "}\n" +
                    "</style>";

            // Splices the style block just before the first </head>: "<head>X</head><body>Y"
            // becomes "<head>X<style>...</style></head><body>Y". The description must contain
            // </head>, since otherwise split returns a single element and index 1 throws.
            content = content.split("</head>")[0] + css + "</head>" + content.split("</head>")[1];
            String embedTheme = content.replace("embedthemeclass", themeName);
            // A fixed https base URL gives relative links in the article an origin to resolve
            // against, while the font is still read from the asset file URL.
            webView.loadDataWithBaseURL("https://www.facebook.com", embedTheme, "text/html", "UTF-8", null);
        }

        public class ArticleWebViewClient extends WebViewClient {
            /**
             * Stays false until the first page finishes, so navigations during the initial load
             * return false and proceed inside the WebView instead of being diverted.
             */
            boolean pageLoaded = false;

            /**
             * Case-sensitive suffix match on the whole URL, so ".PDF" or a trailing query string
             * does not match.
             */
            private boolean endsWithAny(String url, String... extensions) {
                if (url == null) return false;
                for (String ext : extensions) {
                    if (url.endsWith(ext)) return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!pageLoaded) return false;

                // This custom link is never loaded; the page's selected-image function is run
                // instead, and its result opens the pager.
                if (url.equalsIgnoreCase("lbci:LBCIApps2youGallery")) {
                    webView.evaluateJavascript("ShowMySelImage();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            String jsonString = value;
                            MaximizeImage maximizeImage = null;
                            // evaluateJavascript returns its result JSON-encoded, so a string
                            // arrives quoted with escaped inner quotes: "{\"k\":1}" loses its
                            // backslashes to become "{"k":1}", and substring then drops the outer
                            // quotes to leave {"k":1}. Backslashes inside values are removed as
                            // well.
                            jsonString = jsonString.replaceAll("\\\\", "");
                            jsonString = jsonString.substring(1, jsonString.length() - 1); //remove extra quotes before and after
                            maximizeImage = new com.google.gson.Gson().fromJson(jsonString, MaximizeImage.class);
                            openImageGallery(maximizeImage);
                        }
                    });
                    // Returning true cancels the WebView's own navigation for every intercepted
                    // link.
                    return true;
                } else {
                    Intent intentWeb = null;
                    // The prefix test lowercases and trims, but the Uri is parsed from the
                    // original string; ACTION_VIEW lets the system choose the app that handles it.
                    if (url.toLowerCase().trim().startsWith("https://api.whatsapp.com/")) {
                        intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    } else {
                        // Documents are shown through the Google Docs viewer
                        if (endsWithAny(url, ".pdf", ".xls", ".doc", ".ppt")) {
                            url = "https://docs.google.com/gview?embedded=true&url=" + url.replace("https://", "").replace("http://", "");
                        }

                        // Everything else opens in WebViewActivity with the app name as its title.
                        intentWeb = WebViewActivity.createIntent(
                                BaseActivity.getCurrentActivity(),
                                url,
                                ApplicationContext.getInstance().getString(R.string.app_name));
                    }
                    // Launched from BaseActivity's current activity rather than the adapter's
                    // context.
                    BaseActivity.getCurrentActivity().startActivity(intentWeb);
                    return true;
                }
            }
        }

        /**
         * Bridge object registered as HtmlViewer; its only method has an empty body.
         */
        public class ArticleJsInterface {

            private Context context;

            ArticleJsInterface(Context c) {
                context = c;
            }

            @JavascriptInterface
            public void showHtml(String html) {
            }

        }
    }

    /**
     * Same WebView setup as WebViewHolder, plus a subscribe and login prompt shown beneath the
     * article.
     */
    public class PremiumWebViewHolder extends RecyclerView.ViewHolder {
        WebView webView;
        TextView subscribeButton;
        TextView loginButton;
        LinearLayout subscriptionLayout, subscriptionLayoutMain;
        View separatorView;

        public PremiumWebViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.wv_article_description);
            separatorView = itemView.findViewById(R.id.separatorView);
            subscriptionLayout = itemView.findViewById(R.id.subscriptionLin);
            subscriptionLayoutMain = itemView.findViewById(R.id.subscriptionLinMain);
            subscribeButton = itemView.findViewById(R.id.btnSubscribe);
            loginButton = itemView.findViewById(R.id.btnLogin);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new PremiumWebViewClient());
            webView.addJavascriptInterface(new PremiumJsInterface(context), "HtmlViewer");
        }

        /**
         * Same as the plain holder: null opens nothing, otherwise the pager opens on the selected
         * media id.
         */
        private void openImageGallery(MaximizeImage maximizeImage) {
            if (maximizeImage == null) return;
            ArrayList listOfMedia = new ArrayList<>(maximizeImage.getMedia());
            context.startActivity(ImageViewPagerActivity.createIntent(context, maximizeImage.getSelectedMediaId(), listOfMedia));
        }

        /**
         * Registered as HtmlViewer for this WebView; showHtml ignores what the page sends.
         */
        public class PremiumJsInterface {

            private Context context;

            PremiumJsInterface(Context c) {
                context = c;
            }

            @JavascriptInterface
            public void showHtml(String html) {
            }

        }

        /**
         * Mirrors ArticleWebViewClient: a gallery link runs page script, document links go through
         * the viewer, messaging links leave the app and other links open in WebViewActivity.
         */
        public class PremiumWebViewClient extends WebViewClient {
            boolean pageLoaded = false;

            private boolean endsWithAny(String url, String... extensions) {
                if (url == null) return false;
                for (String ext : extensions) {
                    if (url.endsWith(ext)) return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!pageLoaded) return false;

                if (url.equalsIgnoreCase("lbci:LBCIApps2youGallery")) {
                    webView.evaluateJavascript("ShowMySelImage();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            String jsonString = value;
                            MaximizeImage maximizeImage = null;
                            jsonString = jsonString.replaceAll("\\\\", "");
                            jsonString = jsonString.substring(1, jsonString.length() - 1); //remove extra quotes before and after
                            maximizeImage = new com.google.gson.Gson().fromJson(jsonString, MaximizeImage.class);
                            openImageGallery(maximizeImage);
                        }
                    });
                    return true;
                } else {
                    Intent intentWeb = null;
                    if (url.toLowerCase().trim().startsWith("https://api.whatsapp.com/")) {
                        intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    } else {
                        // Documents are shown through the Google Docs viewer
                        if (endsWithAny(url, ".pdf", ".xls", ".doc", ".ppt")) {
                            url = "https://docs.google.com/gview?embedded=true&url=" + url.replace("https://", "").replace("http://", "");
                        }

                        intentWeb = WebViewActivity.createIntent(
                                BaseActivity.getCurrentActivity(),
                                url,
                                ApplicationContext.getInstance().getString(R.string.app_name));
                    }
                    BaseActivity.getCurrentActivity().startActivity(intentWeb);
                    return true;
                }
            }
        }

        public void bind() {
            if (TextUtils.isEmpty(userSession.getNewsDescription())) {
                webView.setVisibility(View.GONE);
                return;
            } else {
                webView.setVisibility(View.VISIBLE);
            }

            // This holder is normally created only when not subscribed, but the status is checked
            // again so the prompt hides if setUserSession changes it while the row stays bound.
            if (isNotSubscribed()) {
                separatorView.setVisibility(View.VISIBLE);
                subscriptionLayout.setVisibility(View.VISIBLE);
                subscriptionLayoutMain.setVisibility(View.VISIBLE);
            } else {
                separatorView.setVisibility(View.GONE);
                subscriptionLayout.setVisibility(View.GONE);
                subscriptionLayoutMain.setVisibility(View.GONE);
            }
            // Theme backgrounds are applied on every bind because holders can be reused.
            separatorView.setBackgroundResource(gradientRes);
            subscriptionLayout.setBackgroundResource(borderRes);

            // Handlers are reattached on each bind; subscriptionListener must be set before either
            // button is tapped.
            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subscriptionListener.onSubscribe();
                }
            });
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subscriptionListener.onLogin();
                }
            });

            String fontName;
            String content = userSession.getNewsDescription();
            String embedTheme;

            // Unlike the plain holder, direction here follows the app language, and only rtl is
            // ever added; other languages leave the markup unchanged.
            if (AppPrefs.getLanguage().equals("ar")) {
                content = content.replace("class=\'DefaultFSize\'", "class=\'DefaultFSize\' dir=\'rtl\'");
                fontName = "BoutrosDinkum-Light";
            } else {
                fontName = "Effra_Trial_Lt";
            }

            // The theme token is replaced before the CSS splice; the inserted CSS does not contain
            // the token, so the order gives the same result as in the plain holder.
            embedTheme = content.replace("embedthemeclass", themeName);
            String font = "\"file:///android_asset/fonts/" + fontName + ".ttf\"";
            String css = "<style> \n" +
                    "@font-face {\n" +
                    "   font-family: " + fontName + ";\n" +
                    "   src: url(" + font + ");\n" +
                    "}\n" +
                    ".DefaultFSize {\n" +
                    "   font-family: " + fontName + ";\n" +
                    "   padding:20px;\n" +
                    "}\n" +
                    "</style>";

            // Needs a </head> in the description for the same reason as in the plain holder's
            // bind.
            content = embedTheme.split("</head>")[0] + css + "</head>" + embedTheme.split("</head>")[1];

            webView.loadDataWithBaseURL("https://www.facebook.com", content, "text/html", "UTF-8", null);
        }
    }

    public class NewsItemHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView headerText;
        TextView titleText;
        TextView timeText;

        LinearLayout rootView;

        public NewsItemHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_news_thumbnail);
            headerText = itemView.findViewById(R.id.tv_header);
            titleText = itemView.findViewById(R.id.tv_news_title);
            timeText = itemView.findViewById(R.id.tv_news_time);
            rootView = itemView.findViewById(R.id.root_view);
            // The listener is set once per holder and reads the position at click time, so a
            // recycled holder reports the article it currently shows; NO_POSITION, returned while
            // the row is being removed, is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        int id = ((NewsArticle) items.get(pos)).getNewsId();
                        itemClickListener.onItemClick(id);
                    }
                }
            });
        }

        public void bind(NewsArticle newsArticle) {
            // Row 2 always shows a header. Before appendItems runs, relatedPosition is 0 and row 2
            // shows the hard-coded most-viewed text. After appendItems(rows, 7), row 2 shows the
            // related-news string and row 9 shows the most-viewed text.
            if (getAdapterPosition() == 2) {
                if (relatedPosition > 2) {
                    headerText.setVisibility(View.VISIBLE);
                    headerText.setText(R.string.related_news);
                } else {
                    headerText.setVisibility(View.VISIBLE);
                    if (!AppPrefs.getLanguage().equals("ar"))
                        headerText.setText("Most Viewed");
                    else
                        headerText.setText("الأخبار الأكثر قراءة");
                }
            } else {
                if (getAdapterPosition() == relatedPosition) {
                    headerText.setVisibility(View.VISIBLE);
                    if (!AppPrefs.getLanguage().equals("ar"))
                        headerText.setText("Most Viewed");
                    else
                        headerText.setText("الأخبار الأكثر قراءة");
                } else headerText.setVisibility(View.GONE);
            }
            // An empty thumbnail URL falls back to the article's default thumbnail URL;
            // placeholderRes shows while either one loads.
            boolean isEmptyThumbnail = newsArticle.getNewsThumbnail().isEmpty();

            // Any failure while starting the image load is only printed, and the ImageView keeps
            // whatever it showed before.
            try {
                if (!isEmptyThumbnail) {
                    com.bumptech.glide.Glide.with(context).
                            load(newsArticle.getNewsThumbnail()).
                            apply(new com.bumptech.glide.request.RequestOptions()
                                    .placeholder(placeholderRes))
                            .into(thumbnail);
                } else {
                    com.bumptech.glide.Glide.with(context).
                            load(newsArticle.getNewsThumbnailDefault()).
                            apply(new com.bumptech.glide.request.RequestOptions()
                                    .placeholder(placeholderRes))
                            .into(thumbnail);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            titleText.setText(newsArticle.getNewsTitle());
            // An isVip value of 1 gives a red title and any other value gives black, whatever
            // theme is active.
            titleText.setTextColor(
                    (newsArticle.getIsVip() == 1) ?
                            ContextCompat.getColor(context, R.color.textColorRed)
                            : ContextCompat.getColor(context, R.color.black));
            // The shown time text comes from AppUtils.selectByDay, given the article's classic
            // date, time and date.
            String newsTime = AppUtils.selectByDay(context, newsArticle.getNewsDateClassic(), newsArticle.getNewsTime(), newsArticle.getNewsDate());
            timeText.setText(newsTime);
        }
    }

    /**
     * Nothing is notified here; the caller must refresh position 1 for a new description or status
     * to appear.
     */
    public void setUserSession(ArticleDetail userSession) {
        this.userSession = userSession;
    }

    /**
     * Receives the index of the last row each time that row binds.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int position);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Declares no methods; its instance is only stored by setRelatedListener.
     */
    public interface OnRelatedListener {
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the news id of the tapped row.
         */
        void onItemClick(int newsID);
    }

    public void setRelatedListener(OnRelatedListener relatedListener) {
        this.relatedListener = relatedListener;
    }

    public void setSubscriptionListener(OnSubscriptionActionListener subscriptionListener) {
        this.subscriptionListener = subscriptionListener;
    }

    /**
     * Called from the premium row's subscribe and login buttons.
     */
    public interface OnSubscriptionActionListener {
        void onSubscribe();

        void onLogin();
    }
}
