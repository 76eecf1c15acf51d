/*
 * Shows one walkthrough page: the position argument picks a title string and a raw video. The
 * video plays from an android.resource URI in a VideoView, with a placeholder image over it until
 * the first frame renders. The static autoPlay flag is shared by every page, so only the first
 * page to set its video starts by itself. Other pages start when setUserVisibleHint reports them
 * visible and pause when hidden. The host activity must implement VideoListener, and it is told
 * when a video finishes.
 */
package app.fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import mobi.ixtevan.lbcinews.R;

public class WalkthroughFragment extends BaseFragment{

    /**
     * Static, so one flag serves every instance; playVideo clears it after the first start, and
     * setAutoPlay can set it again.
     */
    private static boolean autoPlay = true;
    private VideoView videoView;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView placeholder;
    private VideoListener videoListener;

    private int position;

    /**
     * Needs an attached activity for the package name; the URI points at the raw resource id
     * inside this app's package.
     */
    private void playVideo(int resId, String title, String description){

        Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + resId);

        videoView.setVideoURI(uri);

        titleView.setText(title);
        descriptionView.setText(description);

        // Only one page starts by itself; the others wait for setUserVisibleHint.
        if(autoPlay){
            videoView.start();
            autoPlay = false;
        }
    }

    public static WalkthroughFragment newInstance(int position) {

        WalkthroughFragment fragment = new WalkthroughFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("ARG_POSITION", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Maps positions 0 to 9 to a title string and a video, with the same description text for
     * every page. Any other position returns early, so no video is set and the text views keep
     * their layout content.
     */
    private void showTutorial(int position){

        String title;
        String description;
        int resId;

        switch(position){

            case 0:

                title = getString(R.string.tut_display_type);
                description = "Placeholder description stuff";

                resId = R.raw.tut_display_type;

                break;

            case 1:

                title = getString(R.string.tut_theme);
                description = "Placeholder description stuff";

                resId = R.raw.tut_theme;

                break;

            case 2:

                title = getString(R.string.tut_live_video);
                description = "Placeholder description stuff";

                resId = R.raw.tut_live_video;

                break;

            case 3:

                title = getString(R.string.tut_live_audio);
                description = "Placeholder description stuff";

                resId = R.raw.tut_live_audio;

                break;

            case 4:

                title = getString(R.string.tut_news_category);
                description = "Placeholder description stuff";

                resId = R.raw.tut_news_category;

                break;

            case 5:

                title = getString(R.string.tut_shows_category);
                description = "Placeholder description stuff";

                resId = R.raw.tut_shows_category;

                break;

            case 6:

                title = getString(R.string.tut_video_segments);
                description = "Placeholder description stuff";

                resId = R.raw.tut_video_segments;

                break;

            case 7:

                title = getString(R.string.tut_favorite_show);
                description = "Placeholder description stuff";

                resId = R.raw.tut_favorite_shows;

                break;

            case 8:

                title = getString(R.string.tuts_news_reports);
                description = "Placeholder description stuff";

                resId = R.raw.tut_news_reports;

                break;

            case 9:

                title = getString(R.string.tuts_sign_in);
                description = "Placeholder description stuff";

                resId = R.raw.tut_sign_in;

                break;

            default:

                return;
        }

        playVideo(resId, title, description);

    }

    public static void setAutoPlay(boolean autoPlay) {
        WalkthroughFragment.autoPlay = autoPlay;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity implements VideoListener.
        videoListener = (VideoListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        position = getArguments().getInt("ARG_POSITION");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_walkthrough, container, false);

        videoView = view.findViewById(R.id.videoView);
        titleView = view.findViewById(R.id.tvFeatureName);
        descriptionView = view.findViewById(R.id.tvFeatureDescription);
        placeholder = view.findViewById(R.id.placeholder);

        // Places the video surface above the fragment's window.
        videoView.setZOrderOnTop(true);

        return view;
    }

    @Override
    public void onDetach() {
        videoListener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Sets the video URI before the listeners below are attached.
        showTutorial(position);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Null once the fragment has been detached.
                if(videoListener != null){
                    videoListener.onVideoCompleted();
                }
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Hides the placeholder only when the first video frame is drawn, and
                        // returns true to mark this event as handled; any other event returns
                        // false.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            placeholder.setVisibility(View.GONE);
                            videoView.setZOrderOnTop(true);
                            return true;
                        }
                        return false;
                    }
                });

            }
        });

    }

    /**
     * May be called before the view exists; isVisible() is false then, so videoView is not
     * touched. When the page becomes visible, the video is shown and started; when it is hidden,
     * the video is hidden, moved to 150 ms and paused.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisible()) {
            if (isVisibleToUser) {
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
                videoView.bringToFront();
            } else {
                videoView.setVisibility(View.GONE);
                videoView.seekTo(150);
                videoView.pause();
            }
        }

    }

    /**
     * Implemented by the host activity; onVideoCompleted is called when this page's video reaches
     * its end.
     */
    public interface VideoListener{
        void onVideoCompleted();
    }
}
