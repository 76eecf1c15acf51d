/*
 * Shows one channel's program schedule for a date string in a RecyclerView, and routes taps on
 * items to players, detail screens or a live stream. newInstance stores the channel id and dates
 * in the arguments. onCreateView binds the progress bar and list, and onViewCreated sets the
 * layout manager and striped backgrounds before loadSchedule sends the Retrofit request. That
 * request's callback fills the adapter and scrolls to the item marked as now showing. A
 * live-refresh tap goes through checkAccessAndPlay, which asks ContentLoader for streaming groups
 * and either opens LiveStreamActivity or handles an error code with a message, a subscription web
 * page, or a login dialog that retries the same call after a successful login. showLoading and
 * showContent toggle the two views and are shared by all of these paths.
 */
package app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScheduleAdapter;
import app.model.ApiResponse2;
import app.model.ShowSchedule;
import app.model.StreamingGroups;
import app.model.VideoSource;
import app.model.WebPageLookup;
import api.ApiCallback;
import api.ApiClient;
import app.util.AppPrefs;
import app.util.AppUtils;
import app.util.ContentLoader;
import app.util.LoginSession;

import com.apps2you.core.common_resources.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.DetailsActivity;
import mobi.ixtevan.lbcinews.activities.LiveStreamActivity;
import mobi.ixtevan.lbcinews.activities.LoginDialogFragment;
import mobi.ixtevan.lbcinews.activities.WebVideoActivity;
import mobi.ixtevan.lbcinews.activities.WebViewActivity;
import mobi.ixtevan.lbcinews.activities.YoutubePlayerActivity;

public class ScheduleFragment extends BaseFragment {

    /**
     * Held so the callbacks can test whether onDestroy cancelled the request; it is replaced on
     * each loadSchedule call and stays null until the view has been created.
     */
    private retrofit2.Call<ApiResponse2<ArrayList<ShowSchedule>>> scheduleCall;

    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    /**
     * Requires onCreateView to have bound both views; the list is hidden while any request or
     * lookup runs.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showContent() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Precondition: the fragment was built through newInstance, which puts this key and ARG_DATES
     * into the arguments.
     */
    private int getChannelId() {
        return getArguments().getInt("ARG_CHANNEL_ID");
    }

    private String getDates() {
        return getArguments().getString("ARG_DATES");
    }

    /**
     * The call is stored before it is enqueued, so both callbacks can check cancellation on the
     * field; once onDestroy cancels it, they return without touching the views.
     */
    private void loadSchedule() {
        scheduleCall = requestSchedule();

        showLoading();

        scheduleCall.enqueue(new retrofit2.Callback<ApiResponse2<ArrayList<ShowSchedule>>>() {
            @Override
            public void onFailure(retrofit2.Call<ApiResponse2<ArrayList<ShowSchedule>>> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure, so this check keeps a
                // destroyed fragment's views from being changed.
                if (scheduleCall.isCanceled()) {
                    return;
                }

                // On failure the spinner is hidden but no adapter is set, so an empty list shows
                // with no message and no retry.
                showContent();
            }

            @Override
            public void onResponse(retrofit2.Call<ApiResponse2<ArrayList<ShowSchedule>>> call, retrofit2.Response<ApiResponse2<ArrayList<ShowSchedule>>> response) {
                if (scheduleCall.isCanceled()) {
                    return;
                }

                // The list is revealed before the body is inspected, so an unsuccessful reply, a
                // response code other than 1, or an empty list all leave a visible but empty list.
                showContent();

                ApiResponse2<ArrayList<ShowSchedule>> body = response.body();

                // Data is used only when the HTTP status is successful and the body's response
                // code is 1.
                if (response.isSuccessful() && body.getResponse() == 1) {
                    ArrayList<ShowSchedule> list = body.getData();
                    // An empty list skips showSchedule, so no adapter is attached and nothing is
                    // scrolled.
                    if (list.size() > 0) {
                        showSchedule(list);
                    }
                }
            }
        });
    }

    /**
     * The channel id is sent as text, so channel 5 becomes "5"; the dates argument is passed as
     * stored.
     */
    private retrofit2.Call<ApiResponse2<ArrayList<ShowSchedule>>> requestSchedule() {
        return ApiClient.getInstance().getSchedule(getDates(), String.valueOf(getChannelId()));
    }

    /**
     * Runs from onViewCreated before loadSchedule, so the layout manager exists by the time
     * showSchedule scrolls through it.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Odd and even rows alternate between the two color resources by adapter position; see
        // StripedDecoration.
        recyclerView.addItemDecoration(new ScheduleFragment.StripedDecoration(R.color.bg_schedule_odd, R.color.bg_schedule_even));
    }

    /**
     * This is the only shown way to set the arguments that getChannelId and getDates read.
     */
    public static ScheduleFragment newInstance(int channelId, String dates) {
        Bundle args = new Bundle();
        args.putInt("ARG_CHANNEL_ID", channelId);
        args.putString("ARG_DATES", dates);
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Launches from the activity returned by BaseActivity.getCurrentActivity rather than from this
     * fragment, with the app name as the page title.
     */
    private void openWebView(String url) {
        Intent intent = WebViewActivity.createIntent(BaseActivity.getCurrentActivity(), url, getString(R.string.app_name));
        BaseActivity.getCurrentActivity().startActivity(intent);
    }

    /**
     * Removes any earlier dialog tagged LoginDialog in the same transaction, so only one shows. On
     * success, the credentials go to LoginSession before checkAccessAndPlay runs again with the
     * same channel and dates, so the retry sees the new session. On failure, only a toast appears.
     */
    private void showLoginAndRetry(int channelId, String dates) {
        FragmentTransaction transaction = BaseActivity.getCurrentActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = BaseActivity.getCurrentActivity().getSupportFragmentManager().findFragmentByTag("LoginDialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        LoginDialogFragment newFragment = LoginDialogFragment.newInstance();
        newFragment.show(transaction, "LoginDialog");
        newFragment.setListener(new LoginDialogFragment.LoginListener() {
            @Override
            public void onLoginSuccess(LoginDialogFragment dialog, String username, String password, String fullName, String accountInfo) {
                LoginSession.getInstance().saveCredentials(username, password, fullName, accountInfo);
                dialog.dismissAllowingStateLoss();
                checkAccessAndPlay(channelId, dates);
            }

            @Override
            public void onLoginFailed(LoginDialogFragment dialog, String message, int errorCode) {
                // The dialog's own failure message and code are not shown; a fixed string is used
                // instead.
                Toast.makeText(ApplicationContext.getInstance(), getString(R.string.failed_to_login), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The second argument is stored as the live_stream_type extra. From onRefresh it is the
     * literal TYPE_STREAM_VIDEO, passed through the dates parameter of checkAccessAndPlay.
     */
    private void openLiveStream(String url, String name) {
        Intent intent = new Intent(BaseActivity.getCurrentActivity(), LiveStreamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("live_stream_url", url);
        bundle.putString("live_stream_type", name);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Scrolls to the first item whose getNowShowing equals "1", ignoring case, with position
     * counting the items skipped. Example: flags 0, 0, 1, 1 scroll to index 2. If nothing matches,
     * the list stays at the top.
     */
    private void scrollToLiveItem(ArrayList<ShowSchedule> showScheduleList) {
        int position = 0;
        Iterator<ShowSchedule> iterator = showScheduleList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                if (iterator.next().getNowShowing().equalsIgnoreCase("1")) {
                    recyclerView.getLayoutManager().scrollToPosition(position);
                    break;
                }
                else {
                    position++;
                }
            }
            else {
                break;
            }
        }
    }

    /**
     * Builds a new adapter for each loaded list and wires its four callbacks: YouTube items, web
     * video items, program details, and a live refresh that goes through the access check.
     */
    private void showSchedule(ArrayList<ShowSchedule> list) {
        ScheduleAdapter adapter = new ScheduleAdapter(getActivity(), list);
        adapter.setListener(new ScheduleAdapter.ScheduleListener() {
            @Override
            public void onYoutubeSelected(String url) {
                Intent intent = YoutubePlayerActivity.createIntent(getActivity(), url);
                startActivity(intent);
            }

            @Override
            public void onItWorksSelected(String url) {
                // The item URL is trimmed before use, and the base page comes from the vod_url
                // string resource.
                Intent intent = WebVideoActivity.createIntent(getActivity(), getString(R.string.vod_url), url.trim());
                startActivity(intent);
            }

            @Override
            public void onShowSelected(int categoryId, int id) {
                // Both ids are passed as strings together with the fixed type type_shows.
                Intent intent = DetailsActivity.createIntentWithProgram(getActivity(), String.valueOf(categoryId), String.valueOf(id), "type_shows");
                startActivity(intent);
            }

            @Override
            public void onRefresh() {
                // Uses this fragment's channel id and passes TYPE_STREAM_VIDEO in the dates slot,
                // where it becomes the live stream type.
                checkAccessAndPlay(getChannelId(), "TYPE_STREAM_VIDEO");
            }
        });
        recyclerView.setAdapter(adapter);
        // Scrolling happens after setAdapter, so the target position exists in the list.
        scrollToLiveItem(list);
    }

    /**
     * Re-applies the language saved in AppPrefs after any configuration change. It sets both the
     * JVM default locale and the locale of this fragment's resources, so strings keep the chosen
     * language.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String languageCode = AppPrefs.getLanguage();
        Locale myLocale = new Locale(languageCode);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    public void onDestroy() {
        // No request exists when the view was never created.
        if (scheduleCall != null) scheduleCall.cancel();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // A new request is sent each time the view is created, and scheduleCall then points to it.
        loadSchedule();
    }

    /**
     * ContentLoader drives the spinner through onStart and onFinish. Streaming data opens a live
     * stream chosen by channelId, and an error code selects one of the handling branches below.
     */
    public void checkAccessAndPlay(final int channelId, final String dates) {
        ContentLoader.loadList(new ContentLoader.LoadCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                showContent();
            }

            @Override
            public void onNews(String title, ArrayList<StreamingGroups> streamingGroups) {
                // Only the first group, and the first entry of its stream list, is read. Channel
                // ids other than 1, 5, 7, 8 and 9 open nothing.
                if (streamingGroups != null && streamingGroups.size() > 0) {
                    String link ="";

                    switch (channelId) {
                        // Channel 1 uses getWatchLiveLebanon and channel 9 uses
                        // getWatchLiveLebanon2, both from the first Lebanon stream; channels 5, 7
                        // and 8 all use the slow URL of the first international stream.
                        case 1:
                            link = streamingGroups.get(0).getLebanonStreams().get(0).getWatchLiveLebanon();
                            openLiveStream(link,dates);
                            break;
                        case 5:
                            link = streamingGroups.get(0).getInternationalStreams().get(0).getWatchLiveSlowUrl();
                            openLiveStream(link,dates);
                            break;
                        case 7:
                            link = streamingGroups.get(0).getInternationalStreams().get(0).getWatchLiveSlowUrl();
                            openLiveStream(link,dates);
                            break;
                        case 8:
                            link = streamingGroups.get(0).getInternationalStreams().get(0).getWatchLiveSlowUrl();
                            openLiveStream(link,dates);
                            break;
                        case 9:
                            link = streamingGroups.get(0).getLebanonStreams().get(0).getWatchLiveLebanon2();
                            openLiveStream(link,dates);
                            break;
                    }

                    if (!TextUtils.isEmpty("")) {
                        openLiveStream("",dates);
                    }
                }
            }

            @Override
            public void onVideos(String link, ArrayList<VideoSource> videoSources) {
            }

            @Override
            public void onError(String message, int errorCode) {
                // Code -5 shows a toast, -4 a one-button dialog, -3 and -2 a web page found by
                // lookup, and -1 the login dialog with a retry; any other code shows the server
                // message as a toast.
                if (errorCode == -5) {
                    Toast.makeText(getActivity(), getString(R.string.user_not_logged_in), Toast.LENGTH_SHORT).show();
                }
                else if (errorCode == -4) {
                    // The spinner is hidden here before the blocking dialog opens.
                    showContent();
                    AppUtils.showDialog(BaseActivity.getCurrentActivity(), false,
                            getString(R.string.app_name),
                            getString(R.string.device_not_allowed),
                            getString(R.string.btn_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            null,
                            null,
                            null,
                            null);
                }
                else if (errorCode == -3) {
                    // The lookup's own onStart and onFinish toggle the spinner again, separately
                    // from ContentLoader's callbacks.
                    ApiClient.getInstance().loadWebPageLookup(false, new ApiCallback<WebPageLookup>() {
                        @Override
                        public void onSuccess(String message, WebPageLookup data) {
                            // Opens getSubscribePageLink, while the -2 branch below opens
                            // getSubscribeLink from the same lookup.
                            openWebView(data.getSubscribePageLink());
                        }

                        @Override
                        public void onError(String message, int errorCode, String errorBody) {
                            Toast.makeText(BaseActivity.getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onFinish() {
                            showContent();
                        }
                    });
                }
                else if (errorCode == -2) {
                    ApiClient.getInstance().loadWebPageLookup(false, new ApiCallback<WebPageLookup>() {
                        @Override
                        public void onSuccess(String message, WebPageLookup data) {
                            openWebView(data.getSubscribeLink());
                        }

                        @Override
                        public void onError(String message, int errorCode, String errorBody) {
                            Toast.makeText(BaseActivity.getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onFinish() {
                            showContent();
                        }
                    });
                }
                else if (errorCode == -1) {
                    // Passes the original channel and dates, so a successful login replays this
                    // same access check.
                    showLoginAndRetry(channelId, dates);
                }
                else {
                    Toast.makeText(BaseActivity.getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Non-static inner class, so each instance holds a reference to the fragment. It colors rows
     * by setting their background during offset measurement instead of drawing.
     */
    public class StripedDecoration extends RecyclerView.ItemDecoration {
        private final int oddColor;
        private final int evenColor;

        public StripedDecoration(@DrawableRes int oddColor, @DrawableRes int evenColor) {
            this.oddColor = oddColor;
            this.evenColor = evenColor;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The offsets stay as the superclass sets them; only the background changes.
            super.getItemOffsets(outRect, view, parent, state);
            // Position 0 takes evenColor and position 1 takes oddColor. A view with no adapter
            // position (-1) gives -1 % 2 = -1, so it takes oddColor. Because this runs whenever
            // offsets are measured, recycled views are recolored for their new position.
            int position = parent.getChildAdapterPosition(view);
            view.setBackgroundResource(position % 2 == 0 ? evenColor : oddColor);
        }
    }
}
