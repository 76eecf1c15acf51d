/*
 * Loads one article or one episode by id, chosen by the type argument, and fills a header (title,
 * subtitle, image) and a list that starts with an ad and the loaded item. An article then gets
 * related news, most-viewed news when the list reaches its end, and a subscription row that opens
 * the subscription page or a login dialog. An episode gets chapters and related episodes and, for
 * a signed-in account, the saved position, then the video key, then the player. Later episode
 * requests read the episode field, and playerController is set only once playback starts.
 */
package app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.cast.framework.CastContext;

import java.util.ArrayList;

import api.ApiCallback;
import api.ApiClient;
import app.adapter.ChapterShowsAdapter;
import app.adapter.NewsListAdapter;
import app.model.ArticleDetail;
import app.model.Chapter;
import app.model.ClassicEpisode;
import app.model.Episode;
import app.model.NewsArticle;
import app.model.PlaybackPosition;
import app.model.VideoSource;
import app.model.WebPageLookup;
import app.util.AdViewFactory;
import app.util.LoginSession;
import app.util.MediaEntry;
import app.util.MediaPlayerController;
import listeners.NewsSelectionListener;
import listeners.ShowSelectionListener;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.LoginDialogFragment;
import mobi.ixtevan.lbcinews.activities.WebViewActivity;
import sharing.ShareTextListener;

/**
 * One details page of DetailsActivity. Type "news_details" shows an article (body, related and
 * most-viewed news); "shows_details" an episode and "news_bulletin" the latest episode of a
 * bulletin programme (chapters, related episodes, and for a signed-in account the video resumed
 * at the saved watching position, saved again when the page pauses).
 */
public class DetailsFragment extends BaseFragment {

    /**
     * Argument keys; create always writes all five, null values included.
     */
    private static final String ARG_ID = "arg_id";
    private static final String ARG_PROGRAM_ID = "arg_program_id";
    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_LANG = "arg_lang";
    private static final String ARG_CHAPTER_ID = "arg_chapter_id";
    /** Related episodes asked for at once. */
    private static final int RELATED_COUNT = 10;

    /**
     * Read back from the arguments in onCreate, so they survive the fragment being recreated.
     */
    private String id;
    private String programId;
    private String type;
    private String lang;
    private String chapterId;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private View rootView;

    private NewsListAdapter newsAdapter;
    private ChapterShowsAdapter showsAdapter;
    /**
     * Set by showEpisode and read by the related, progress, video and save requests, all of which
     * run only after it is set.
     */
    private Episode episode;
    /**
     * The chapter whose id matches chapterId, and later the chapter the user picks; null when
     * there is none.
     */
    private Chapter currentChapter;
    /**
     * The number of related articles added; it is passed to appendItems as the place where the
     * most-viewed articles begin.
     */
    private int relatedCount;
    /**
     * Set before the request is sent, so most-viewed news are asked for at most once per fragment,
     * even if that request fails.
     */
    private boolean mostViewedLoaded;
    /** Saved watching position (milliseconds) read when the episode opened; "" when none. */
    public String startPosition = "";
    /**
     * Non-null only from play until onDestroyView.
     */
    public MediaPlayerController playerController;

    /**
     * Takes the same arguments as newInstanceForNews: only the id and the type.
     */
    public static DetailsFragment newInstance(String id, String type) {
        return create(id, null, type, null, null);
    }

    /**
     * No chapter is preselected.
     */
    public static DetailsFragment newInstance(String showId, String programId, String type, String lang) {
        return create(showId, programId, type, lang, null);
    }

    public static DetailsFragment newInstance(String id, String programId, String type, String lang, String chapterId) {
        return create(id, programId, type, lang, chapterId);
    }

    public static DetailsFragment newInstanceForNews(String id, String type) {
        return create(id, null, type, null, null);
    }

    private static DetailsFragment create(String id, String programId, String type, String lang, String chapterId) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_PROGRAM_ID, programId);
        args.putString(ARG_TYPE, type);
        args.putString(ARG_LANG, lang);
        args.putString(ARG_CHAPTER_ID, chapterId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only for fragments made through create.
        id = getArguments().getString(ARG_ID);
        programId = getArguments().getString(ARG_PROGRAM_ID);
        type = getArguments().getString(ARG_TYPE);
        lang = getArguments().getString(ARG_LANG);
        chapterId = getArguments().getString(ARG_CHAPTER_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_details, container, false);
        recyclerView = rootView.findViewById(R.id.rvDetails);
        progressBar = rootView.findViewById(R.id.pbDetails);
        imageView = rootView.findViewById(R.id.ivDetailsImage);
        titleView = rootView.findViewById(R.id.tvDetailsTitle);
        subtitleView = rootView.findViewById(R.id.tvDetailsSubtitle);
        descriptionView = rootView.findViewById(R.id.tvDetailsDescription);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every type other than news_details, including shows_details and news_bulletin, takes the
        // episode path.
        if ("news_details".equals(type)) {
            loadArticle();
        } else {
            loadEpisode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerController != null) {
            // The player is paused before its position is read, so the saved position is where
            // playback stopped.
            playerController.currentPlayer.pause();
            // A negative duration is sent as 0. onPause runs before onDestroyView, so the last
            // position is saved before the player is released.
            saveWatchingProgress(playerController.currentPlayer.getCurrentPosition(),
                    Math.max(0, playerController.currentPlayer.getDuration()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerController != null) {
            // Clearing the field keeps a later onPause from using a released player.
            playerController.exoPlayer.release();
            playerController = null;
        }
    }

    /**
     * Shows the shared progress bar while a request runs and shows the error message in a toast;
     * subclasses add only onSuccess.
     */
    private abstract class ProgressCallback<T> implements ApiCallback<T> {
        @Override
        public void onStart() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(String message, int code, String url) {
            // An answer can arrive after the fragment has left its activity, when getActivity
            // would return null.
            if (isAdded()) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private AdManagerAdView createAd(AdViewFactory.AdUnitType unit) {
        // The ad starts loading here and becomes the first row of the list.
        AdManagerAdView adView = AdViewFactory.createAdView(getActivity(), true, unit);
        adView.loadAd(new AdManagerAdRequest.Builder().build());
        return adView;
    }

    private void showHeader(String title, String subtitle, String image) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        // The placeholder shows until the image loads, and it stays if the address is null.
        Glide.with(this).load(image).apply(new RequestOptions().placeholder(R.drawable.placeholder_dark)).into(imageView);
    }

    // ==================== news ====================

    private void loadArticle() {
        // Also runs again after a login, which rebuilds the list.
        ApiClient.getInstance().fetchNewsDetails(id, new ProgressCallback<ArrayList<ArticleDetail>>() {
            @Override
            public void onSuccess(String message, ArrayList<ArticleDetail> data) {
                // Only the first detail is shown; an empty answer leaves the page as it was.
                if (isAdded() && !data.isEmpty()) {
                    showArticle(data.get(0));
                }
            }
        });
    }

    /**
     * The hosting activity must implement ShareTextListener and NewsSelectionListener, or the
     * casts throw; the share text becomes the article's sharing URL. A new adapter replaces any
     * earlier one and holds the ad, then the article, then the news appended later.
     */
    private void showArticle(ArticleDetail article) {
        ((ShareTextListener) getActivity()).setShareText(article.getSharingUrl());
        showHeader(article.getNewsTitle(), article.getCatTitle(), article.getNewsPicture());
        ArrayList<Object> items = new ArrayList<>();
        items.add(createAd(AdViewFactory.AdUnitType.NEWSDETAILS));
        items.add(article);
        newsAdapter = new NewsListAdapter(getActivity(), article, items);
        newsAdapter.setItemClickListener(new NewsListAdapter.OnItemClickListener() {
            // Opening another article goes through the activity, tagged with "DetailsScreen"
            // followed by its id.
            @Override
            public void onItemClick(int newsID) {
                ((NewsSelectionListener) getActivity()).showNews(newsID, "DetailsScreen" + newsID);
            }
        });
        newsAdapter.setLoadMoreListener(new NewsListAdapter.OnLoadMoreListener() {
            // The adapter's last-row signal only ever leads to the single most-viewed request.
            @Override
            public void onLoadMore(int position) {
                loadMostViewed();
            }
        });
        newsAdapter.setSubscriptionListener(new NewsListAdapter.OnSubscriptionActionListener() {
            @Override
            public void onSubscribe() {
                openSubscribePage();
            }

            @Override
            public void onLogin() {
                showLogin();
            }
        });
        recyclerView.setAdapter(newsAdapter);
        // Related news are requested only after the adapter exists, because their answer is
        // appended to it.
        loadRelatedNews();
    }

    /**
     * Related news come first; their count tells the adapter where the most-viewed ones start.
     */
    private void loadRelatedNews() {
        ApiClient.getInstance().fetchRelatedNews(id, ApiClient.RELATED_NEWS, new ProgressCallback<ArrayList<NewsArticle>>() {
            @Override
            public void onSuccess(String message, ArrayList<NewsArticle> data) {
                if (!isAdded()) return;
                // For example, 4 related articles mean the most-viewed ones are placed after those
                // 4.
                relatedCount = data.size();
                newsAdapter.appendItems(new ArrayList<Object>(data), relatedCount);
                // With no related articles there may be no last row to trigger the most-viewed
                // request, so it is made at once.
                if (data.isEmpty()) loadMostViewed();
            }
        });
    }

    /** Asked once, when the last row is shown. */
    private void loadMostViewed() {
        if (mostViewedLoaded) return;
        mostViewedLoaded = true;
        ApiClient.getInstance().fetchRelatedNews(id, ApiClient.MOST_VIEWED_NEWS, new ProgressCallback<ArrayList<NewsArticle>>() {
            @Override
            public void onSuccess(String message, ArrayList<NewsArticle> data) {
                // Appended with the same relatedCount, so the most-viewed news follow the related
                // news.
                if (isAdded()) newsAdapter.appendItems(new ArrayList<Object>(data), relatedCount);
            }
        });
    }

    private void openSubscribePage() {
        // false reuses a kept lookup; onSuccess then runs at once and the progress bar is never
        // shown.
        ApiClient.getInstance().loadWebPageLookup(false, new ProgressCallback<WebPageLookup>() {
            @Override
            public void onSuccess(String message, WebPageLookup data) {
                if (isAdded()) {
                    // The subscription link opens in the in-app web view, titled with the
                    // subscribe string.
                    startActivity(WebViewActivity.createIntent(getActivity(), data.getSubscribePageLink(),
                            getString(R.string.details_subscribe)));
                }
            }
        });
    }

    /** A successful login keeps the account and loads the article again with it. */
    private void showLogin() {
        LoginDialogFragment dialog = LoginDialogFragment.newInstance();
        dialog.setListener(new LoginDialogFragment.LoginListener() {
            @Override
            public void onLoginSuccess(LoginDialogFragment dialogFragment, String username, String password, String imageUrl, String loginType) {
                // The credentials are saved and the dialog is closed before the article is
                // requested again. dismissAllowingStateLoss also works after the activity has
                // saved its state.
                LoginSession.getInstance().saveCredentials(username, password, imageUrl, loginType);
                dialogFragment.dismissAllowingStateLoss();
                loadArticle();
            }

            @Override
            public void onLoginFailed(LoginDialogFragment dialogFragment, String message, int errorCode) {
                // A failed login only shows its message in a toast; nothing is saved.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show(getParentFragmentManager(), "LoginDialog");
    }

    // ==================== shows and bulletins ====================

    /**
     * A show link from outside (no program id) carries the episode id in lang.
     */
    private String episodeId() {
        // Example: a null programId and lang "812" give "812"; with a programId, or with an empty
        // lang, id is used.
        return TextUtils.isEmpty(programId) && !TextUtils.isEmpty(lang) ? lang : id;
    }

    private void loadEpisode() {
        ProgressCallback<ArrayList<Episode>> callback = new ProgressCallback<ArrayList<Episode>>() {
            @Override
            public void onSuccess(String message, ArrayList<Episode> data) {
                if (isAdded() && !data.isEmpty()) {
                    showEpisode(data.get(0));
                }
            }
        };
        // A bulletin is looked up by its type, with id as the programme id; other episodes are
        // looked up by episodeId() and programId.
        if ("news_bulletin".equals(type)) {
            ApiClient.getInstance().fetchBulletin(type, id, callback);
        } else {
            ApiClient.getInstance().fetchEpisodeDetails(episodeId(), programId, callback);
        }
    }

    private void showEpisode(Episode episode) {
        // Kept for the requests that follow, which read its ids, record type and vod key.
        this.episode = episode;
        ((ShareTextListener) getActivity()).setShareText(episode.getSharingUrl());
        // The subtitle is the programme title and the episode date, separated by two spaces.
        showHeader(episode.getEpisodeTitle(), episode.getProgramTitle() + "  " + episode.getEpisodeDate(),
                episode.getEpisodeBigThumbnail());
        descriptionView.setText(episode.realmGet$episodeLongDesc());
        descriptionView.setVisibility(View.VISIBLE);
        // chapterId is compared as text with each chapter's numeric id. The last match wins, and a
        // null chapterId matches none.
        for (Chapter chapter : episode.getChapters()) {
            if (String.valueOf(chapter.getChapterId()).equals(chapterId)) currentChapter = chapter;
        }
        ArrayList<Object> items = new ArrayList<>();
        items.add(createAd(AdViewFactory.AdUnitType.SHOWDETAILS));
        items.add(episode);
        // The list starts with the ad and the episode; the chapters are given to the adapter
        // separately.
        showsAdapter = new ChapterShowsAdapter(getActivity(), episode, items, episode.getChapters());
        showsAdapter.setChapterListener(new ChapterShowsAdapter.ChapterCallback() {
            @Override
            public void onChapterSelected(Chapter chapter) {
                // Picking a chapter makes its sharing URL the share text.
                currentChapter = chapter;
                ((ShareTextListener) getActivity()).setShareText(chapter.getSharingUrl());
            }

            @Override
            public Chapter getCurrentChapter() {
                return currentChapter;
            }
        });
        showsAdapter.setClickListener(new ChapterShowsAdapter.ItemClickListener() {
            // Clicks on related episodes go to the activity, which must implement
            // ShowSelectionListener.
            @Override
            public void onItemClick(int clipId, int programId) {
                ((ShowSelectionListener) getActivity()).showShow(clipId, programId, "DetailsScreen" + clipId);
            }
        });
        recyclerView.setAdapter(showsAdapter);
        loadRelatedEpisodes();
        // Only a signed-in account reaches the progress, key and player requests; for others the
        // player never appears.
        if (LoginSession.getInstance().isLoggedIn()) {
            loadWatchingProgress();
        }
    }

    private void loadRelatedEpisodes() {
        // Uses the adapter's load-more row instead of the progress bar, and ignores errors.
        ApiCallback<ArrayList<ClassicEpisode>> callback = new ApiCallback<ArrayList<ClassicEpisode>>() {
            @Override
            public void onStart() {
                showsAdapter.addLoadMore();
            }

            @Override
            public void onFinish() {
                // onFinish runs before onSuccess, so the load-more row is already gone when the
                // related episodes are appended at the end.
                showsAdapter.removeLoadMore();
            }

            @Override
            public void onSuccess(String message, ArrayList<ClassicEpisode> data) {
                for (ClassicEpisode related : data) {
                    showsAdapter.insertItem(showsAdapter.getItemCount(), related);
                }
            }

            @Override
            public void onError(String message, int code, String url) {
            }
        };
        if ("news_bulletin".equals(type)) {
            // Asks for RELATED_COUNT episodes from offset 0, with the bulletin's id as the
            // programme id.
            ApiClient.getInstance().fetchBulletinEpisodes(type, id, RELATED_COUNT, 0, callback);
        } else {
            ApiClient.getInstance().fetchRelatedEpisodes(String.valueOf(episode.getEpisodeId()),
                    String.valueOf(episode.getProgramId()), RELATED_COUNT, 0, callback);
        }
    }

    private void loadWatchingProgress() {
        ApiClient.getInstance().getWatchingProgress(String.valueOf(episode.getEpisodeId()), new ProgressCallback<ArrayList<PlaybackPosition>>() {
            @Override
            public void onSuccess(String message, ArrayList<PlaybackPosition> data) {
                // Without a saved position, startPosition stays "".
                if (!data.isEmpty()) startPosition = data.get(0).getCurrentPosition();
                // The video is requested only after a successful progress answer; a failed one
                // shows a toast, and no player appears.
                if (isAdded()) loadVideo();
            }
        });
    }

    /** The episode's video, for an account that may watch it. */
    private void loadVideo() {
        LoginSession session = LoginSession.getInstance();
        // The saved password is passed both as the password and as enc, which loadVideoSources
        // encrypts along with the episode's vod key.
        ApiClient.getInstance().loadVideoSources(episode.getRecType(), episode.getRecId(), session.getUsername(),
                session.getPassword(), session.getPassword(), episode.realmGet$vodKey(), new ProgressCallback<ArrayList<VideoSource>>() {
                    @Override
                    public void onSuccess(String message, ArrayList<VideoSource> data) {
                        // Only the first source's link is played, and only when it is non-empty.
                        if (isAdded() && !data.isEmpty() && !TextUtils.isEmpty(data.get(0).getVodLink())) {
                            play(data.get(0).getVodLink());
                        }
                    }

                    // Replaces the toast, so a refused key leaves the page without a player and
                    // without a message.
                    @Override
                    public void onError(String message, int code, String url) {
                    }
                });
    }

    private void play(String url) {
        StyledPlayerView playerView = rootView.findViewById(R.id.player_view);
        playerView.setVisibility(View.VISIBLE);
        // The link is played as HLS (M3U8), with the episode title and big thumbnail as its
        // metadata.
        MediaEntry entry = new MediaEntry(url, episode.getEpisodeTitle(), MimeTypes.APPLICATION_M3U8,
                episode.getEpisodeBigThumbnail(), "");
        RelativeLayout castContainer = rootView.findViewById(R.id.cast_container);
        ImageView artworkView = rootView.findViewById(R.id.iv_artwork);
        // The controller receives startPosition and the episode's record id; its index-change
        // callback does nothing.
        playerController = MediaPlayerController.create((previousIndex, newIndex) -> { }, playerView, getActivity(),
                CastContext.getSharedInstance(getActivity()), castContainer, new DefaultTrackSelector(getActivity()), null,
                getActivity(), artworkView, startPosition, progressBar, true, episode.getRecId(), entry);
        playerController.playMedia(entry);
    }

    private void saveWatchingProgress(long position, long duration) {
        // Every hook is empty: the request is sent while the page pauses, and no result is shown.
        ApiClient.getInstance().setWatchingProgress(String.valueOf(episode.getEpisodeId()), position, duration,
                new ApiCallback<ArrayList<Object>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(String message, ArrayList<Object> data) {
                    }

                    @Override
                    public void onError(String message, int code, String url) {
                    }
                });
    }
}
