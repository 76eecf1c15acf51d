/*
 * Builds the "more" screen. It shows a menu list built from server configs, two fixed live-stream
 * sections (video and audio) in an expandable layout, a search row and a language switcher.
 * onCreateView binds the views and tints the background, and onViewCreated builds the live-stream
 * sections. onResume requests the menu configs while the list has no adapter; the result is cached
 * in CategoryCache and then read back to build the menu headers. showLoading and showContent
 * toggle between the progress bar and the content, and the stream and link callbacks in this
 * package call them too.
 */
package app.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MoreMenuAdapter;

import cache.CategoryCache;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import iammert.com.expandablelib.ExpandCollapseListener.CollapseListener;
import iammert.com.expandablelib.ExpandCollapseListener.ExpandListener;
import iammert.com.expandablelib.ExpandableLayout;
import iammert.com.expandablelib.Section;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;

import livestream.LiveStreamIcons;
import livestream.LiveStreamItem;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.SearchActivity;
import mobi.ixtevan.lbcinews.api.models.Channel;
import mobi.ixtevan.lbcinews.api.models.NewsChild;
import mobi.ixtevan.lbcinews.api.models.NewsMenuBulletin;
import mobi.ixtevan.lbcinews.api.models.NewsMenuReport;
import mobi.ixtevan.lbcinews.api.models.ShowsMenu;
import mobi.ixtevan.lbcinews.api.models.WebViewLink;
import mobi.ixtevan.lbcinews.expandablerecyclerview.models.MoreHeader;

import app.model.MenuConfig;
import app.model.SocialLink;

import api.ApiCallback;
import api.ApiClient;

import app.util.AppPrefs;
import app.util.FirebaseAnalyticsHelper;
import app.util.LanguageUtils;

/**
 * The fragment is itself the click listener for the search row and the language label, and onClick
 * tells them apart by view id.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

    /**
     * Shows the server menu; whether it has an adapter is what onResume checks to decide if the
     * menu still has to be loaded.
     */
    private RecyclerView recyclerView;
    private MoreMenuAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Hosts the two live-stream sections drawn by MoreExpandRenderer.
     */
    private ExpandableLayout expandableLayout;
    private TextView searchView;
    private ScrollView scrollView;
    private LinearLayout searchLayout;

    /**
     * Swapped with loadingView by showContent and showLoading, so only one of the two is visible
     * at a time.
     */
    private LinearLayout contentLayout;
    private ProgressBar loadingView;
    private TextView languageView;

    public MoreFragment() {
        // Required empty public constructor
    }

    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Every view must be bound here before onResume calls showContent. applyBackground runs last
     * because it needs scrollView, which is assigned just before it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        recyclerView = view.findViewById(R.id.rvMore);
        expandableLayout = view.findViewById(R.id.expandableLayout);
        searchView = view.findViewById(R.id.tvSearchView);
        searchLayout = view.findViewById(R.id.llSearch);
        searchLayout.setOnClickListener(this);

        loadingView = view.findViewById(R.id.pbLoading);
        contentLayout = view.findViewById(R.id.llContent);
        languageView = view.findViewById(R.id.tv_language);
        languageView.setOnClickListener(this);

        scrollView = view.findViewById(R.id.scrollView);
        applyBackground();

        return view;
    }

    /**
     * The expandable layout is bound in onCreateView, so its sections can only be built once the
     * view exists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupExpandable();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is requested while this view's list has no adapter. The adapter is set only by
        // populateMenu, so after one successful load, later resumes of the same view skip the request.
        showContent();

        if (recyclerView.getAdapter() == null) {
            loadMenu();
        }
        // Any exception from analytics is caught and dropped, so a reporting failure does not stop
        // the screen from resuming.
        try {
            FirebaseAnalyticsHelper.setFragmentScreen(getActivity(), "More");
        } catch (Exception ignored) {
        }
    }

    /**
     * onStart shows the spinner and onFinish brings back the content. On success the result is
     * cached in CategoryCache before populateMenu, which reads it back from there. Errors do
     * nothing, so the list keeps no adapter and the next resume requests the menu again.
     */
    private void loadMenu() {

        ApiCallback<ArrayList<MenuConfig>> listener = new ApiCallback<ArrayList<MenuConfig>>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                showContent();
            }

            @Override
            public void onSuccess(String message, ArrayList<MenuConfig> result) {
                CategoryCache.getInstance().setMenuConfigs(result);
                populateMenu();
            }

            @Override
            public void onError(String message, int code, String details) {
            }
        };
        ApiClient.getInstance().loadMenuConfigs(listener);
    }

    /**
     * Checks isAdded first because it runs from a network callback that may arrive after the
     * fragment has detached, and getString and getActivity need it attached. The cached configs
     * are read by fixed position: 0 bulletins, 1 reports, 2 shows, 3 web links, 4 social media, 5
     * channels, 6 grid days. The list must therefore hold at least seven entries.
     */
    private void populateMenu() {

        if (!isAdded()) {
            return;
        }
        //newsMenuReports news
        //newsMenuBulletins news report
        //shows
        //webViewLinks more web
        //socialMedia
        //channels

        RealmList<NewsMenuBulletin> newsReports = CategoryCache.getInstance().getMenuConfigs().get(0).getNewsMenuBulletins();
        RealmList<NewsMenuReport> news = CategoryCache.getInstance().getMenuConfigs().get(1)
                .getNewsMenuReports();

        List<WebViewLink> webViews = CategoryCache.getInstance().getMenuConfigs().get(3).getWebViewLinks();
        RealmList<ShowsMenu> shows = CategoryCache.getInstance().getMenuConfigs().get(2).getShowsMenu();
        RealmList<SocialLink> socialLinks = CategoryCache.getInstance().getMenuConfigs().get(4)
                .getSocialMedia();

        RealmList<Channel> channels = CategoryCache.getInstance().getMenuConfigs().get(5).getChannels();
        // The first grid-day entry of config 6 becomes the page links in DataManager, so that
        // config needs at least one grid day.
        app.data.DataManager.getInstance().setPageLinks(CategoryCache.getInstance().getMenuConfigs().get(6).getGridDays().get(0));

        setSocialLinks(socialLinks);

        List<NewsChild> newsChildren = new ArrayList<>();
        List<NewsChild> showsChildren = new ArrayList<>();
        List<NewsChild> newsReportChildren = new ArrayList<>();
        List<MoreHeader> settingsHeader = new ArrayList<>();
        List<NewsChild> channelChildren = new ArrayList<>();

        newsChildren.addAll(news);
        // Web links of type TOP (in any case) join the News children after the report items. Every
        // other link becomes its own header with no children, carrying its title, link and logo.
        for (WebViewLink webViewLink : webViews) {
            if (webViewLink.getType().equalsIgnoreCase("TOP")) {
                newsChildren.add(webViewLink);
            } else {
                settingsHeader.add(new MoreHeader(webViewLink.getTitle(), new ArrayList<WebViewLink>(), webViewLink.getLink(), webViewLink.getLogo()));
            }
        }

        showsChildren.addAll(shows);
        newsReportChildren.addAll(newsReports);
        channelChildren.addAll(channels);

        // The four section headers are built without a link, unlike the link headers built above
        // and the Settings header below.
        MoreHeader headerNews = new MoreHeader(getString(R.string.news), newsChildren);
        MoreHeader headerNewsReports = new MoreHeader(getString(R.string.news_reports), newsReportChildren);
        MoreHeader headerShows = new MoreHeader(getString(R.string.shows), showsChildren);
        MoreHeader headerChannels = new MoreHeader(getString(R.string.channels), channelChildren);
        // Settings uses its own title as its link, so its link is non-empty and the expand loop
        // below passes over it.
        MoreHeader headerSettings = new MoreHeader(getString(R.string.settings), new ArrayList<WebViewLink>(), getString(R.string.settings), null);

        List<MoreHeader> headers = new ArrayList<>();
        headers.add(headerNews);
        headers.add(headerNewsReports);
        headers.add(headerShows);
        headers.add(headerChannels);

        // Settings is added after the link headers, so the final order is News, News reports,
        // Shows, Channels, each non-TOP link header, then Settings.
        settingsHeader.add(headerSettings);
        headers.addAll(settingsHeader);

        adapter = new MoreMenuAdapter(headers, getActivity());
        adapter.setItemClickListener(new GroupExpandCollapseListener() {
            @Override
            public void onGroupExpanded(ExpandableGroup group) {

            }

            @Override
            public void onGroupCollapsed(ExpandableGroup group) {

            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // expand the first header without a link
        int i = 0;
        // i counts the headers passed over, so it ends at the index of the first header with an
        // empty link. For example, if headers 0 and 1 have links and header 2 has none, i reaches
        // 2 and group 2 expands. If every header has a link, nothing expands.
        for (MoreHeader header : headers) {
            if (!TextUtils.isEmpty(header.getLink())) {
                i++;
            } else {
                adapter.expandGroup(i);
                break;
            }
        }
    }

    /**
     * Acts only on exactly six entries, mapped by position: 0 Youtube, 1 Instagram, 2 Facebook, 3
     * Twitter, 4 Web, 5 Snap. A null list or any other size leaves the saved values unchanged.
     */
    private void setSocialLinks(List<SocialLink> socialMedia) {

        if (socialMedia == null || socialMedia.size() != 6) {
            return;
        }

        AppPrefs.saveString("Youtube", socialMedia.get(0).getLink());
        AppPrefs.saveString("Instagram", socialMedia.get(1).getLink());
        AppPrefs.saveString("Facebook", socialMedia.get(2).getLink());
        AppPrefs.saveString("Twitter", socialMedia.get(3).getLink());
        AppPrefs.saveString("Web", socialMedia.get(4).getLink());
        AppPrefs.saveString("Snap", socialMedia.get(5).getLink());
    }

    /**
     * The drawable is wrapped so DrawableCompat can tint it, then tinted with the translucent
     * black color. The blend mode follows the saved theme: DARKEN for DARK_THEME and LIGHTEN for
     * anything else.
     */
    private void applyBackground() {
        Drawable background = getResources().getDrawable(R.drawable.bg_more);

        background = DrawableCompat.wrap(background);
        DrawableCompat.setTint(background, ContextCompat.getColor(getContext(), R.color.black_transparent));

        DrawableCompat.setTintMode(background, AppPrefs.getBackgroundTheme().equals("DARK_THEME") ? PorterDuff.Mode.DARKEN : PorterDuff.Mode.LIGHTEN);

        scrollView.setBackground(background);
    }

    /**
     * Installs the arrow animations and the renderer, then adds the video section followed by the
     * audio section.
     */
    private void setupExpandable() {


        expandableLayout.setExpandListener(new ExpandListener<LiveStreamItem>() {
            @Override
            public void onExpanded(int i, LiveStreamItem group, View view) {
                ImageView arrowImage = view.findViewById(R.id.ivArrow);
                // When the saved language is ar the arrow turns -90 degrees instead of 90,
                // rotating the other way. Fill-after keeps it at the end angle once the 300 ms
                // animation is over.
                int degree = AppPrefs.getLanguage().equalsIgnoreCase("ar") ? -90 : 90;

                RotateAnimation rotate = new RotateAnimation(0, degree,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new DecelerateInterpolator());
                rotate.setDuration(300);
                rotate.setFillAfter(true);
                arrowImage.setAnimation(rotate);
                arrowImage.startAnimation(rotate);
            }
        });

        expandableLayout.setCollapseListener(new CollapseListener<LiveStreamItem>() {
            @Override
            public void onCollapsed(int i, LiveStreamItem group, View view) {
                ImageView arrowImage = view.findViewById(R.id.ivArrow);
                // Runs from the same language-dependent angle back to 0, so it reverses the expand
                // animation exactly.
                int degree = AppPrefs.getLanguage().equalsIgnoreCase("ar") ? -90 : 90;

                RotateAnimation rotate = new RotateAnimation(degree, 0,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new DecelerateInterpolator());
                rotate.setDuration(300);
                rotate.setFillAfter(true);
                arrowImage.setAnimation(rotate);
                arrowImage.startAnimation(rotate);
            }
        });

        // Renderer for the live stream sections
        expandableLayout.setRenderer(new MoreExpandRenderer(MoreFragment.this));

        //Expandable 1
        Section<LiveStreamItem, LiveStreamIcons> expandableGroup1 = new Section<>();
        // Each section has one child row holding two channel icons, and the video and audio
        // sections use the same pair of icons.
        LiveStreamItem item = new LiveStreamItem(R.drawable.ic_settings_live, getString(R.string.live_streaming_video));
        LiveStreamIcons icon1 = new LiveStreamIcons(R.drawable.blue_lbci, R.drawable.red_lbci);

        //Expandable 2
        Section<LiveStreamItem, LiveStreamIcons> expandableGroup2 = new Section<>();
        LiveStreamItem item2 = new LiveStreamItem(R.drawable.ic_settings_audio, getString(R.string.live_streaming_audio));
        LiveStreamIcons icon2 = new LiveStreamIcons(R.drawable.blue_lbci, R.drawable.red_lbci);

        expandableGroup1.parent = item;
        expandableGroup1.children.add(icon1);

        expandableGroup2.parent = item2;
        expandableGroup2.children.add(icon2);

        expandableLayout.addSection(expandableGroup1);
        expandableLayout.addSection(expandableGroup2);
    }

    /**
     * Also called from the stream and link callbacks after a request finishes or fails.
     */
    final void showContent() {
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole content layout while a menu, stream or link request runs.
     */
    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Checked because the click can arrive after the fragment has detached, and an intent then has
     * no activity to start from.
     */
    private void openSearch() {
        if (isAdded()) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * View ids other than the search row and the language label are ignored. The language dialog
     * uses the child fragment manager, so it belongs to this fragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSearch:
                openSearch();
                break;
            case R.id.tv_language:
                LanguageUtils.showLanguageDialog(getChildFragmentManager(), getString(R.string.change_language));
                break;
        }
    }
}
