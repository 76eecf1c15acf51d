/*
 * Receives the result of loading the stream list after a live-stream tap. onStart shows the
 * spinner. onError restores the content and maps each error code to a toast, the login dialog, a
 * web page lookup or a blocking dialog. onNews picks the stream url matching the tapped icon's
 * resource id and opens the live stream with the saved type.
 */
package app.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import com.apps2you.core.common_resources.BaseActivity;

import java.util.ArrayList;

import mobi.ixtevan.lbcinews.R;

import app.model.StreamingGroups;
import app.model.VideoSource;

import api.ApiClient;

import app.util.AppUtils;
import app.util.ContentLoader;

class StreamCallback implements ContentLoader.LoadCallback {

    final int resId;
    final String type;
    final MoreExpandRenderer renderer;

    StreamCallback(MoreExpandRenderer renderer, int resId, String type) {
        this.renderer = renderer;
        this.resId = resId;
        this.type = type;
    }

    @Override
    public void onStart() {
        renderer.moreFragment.showLoading();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(String s, int errorCode) {

        renderer.moreFragment.showContent();

        Toast toast;

        // Codes -1 to -5 get specific handling, and any other code shows the server message.
        switch (errorCode) {

            // user not logged in
            case -5:
                toast = Toast.makeText(renderer.moreFragment.getActivity(), renderer.moreFragment.getString(R.string.user_not_logged_in),
                        Toast.LENGTH_SHORT);
                toast.show();
                break;

            // login required
            case -1:
                // The same resId and type are passed on, so LoginCallback can resolve this exact
                // stream again after a successful login.
                renderer.showLoginDialog(resId, type);
                break;

            case -3:

                // The -3 and -2 cases run the same lookup but with different callbacks, which open
                // different links from the result.
                ApiClient.getInstance()
                        .loadWebPageLookup(false, new PrimaryLinkCallback(StreamCallback.this));
                break;

            case -2:

                ApiClient.getInstance()
                        .loadWebPageLookup(false, new SecondaryLinkCallback(StreamCallback.this));
                break;

            // device not allowed
            case -4:

                renderer.moreFragment.showContent();
                // The OK button uses DismissListener, which only closes the dialog.
                AppUtils.showDialog(BaseActivity.getCurrentActivity(), false,
                        renderer.moreFragment.getString(R.string.app_name),
                        renderer.moreFragment.getString(R.string.device_not_allowed),
                        renderer.moreFragment.getString(R.string.btn_ok), new DismissListener(StreamCallback.this), null,
                        null, null, null);

                break;
            default:
                toast = Toast.makeText(BaseActivity.getCurrentActivity(), s, Toast.LENGTH_SHORT);
                toast.show();
        }
    }

    @Override
    public void onVideos(String s, ArrayList<VideoSource> arrayList) {
    }

    /**
     * Only the first entry of the first group's Lebanon or international stream list is used, so
     * those lists must not be empty for the chosen id.
     */
    @Override
    public void onNews(String s, ArrayList<StreamingGroups> arrayList) {

        String url = "";
        if (arrayList != null && arrayList.size() > 0) {

            // For the LBC ids, the country check picks the Lebanon url or the international slow
            // url. The LB2 ids always use the Lebanon stream. Any other id leaves url empty.
            switch (resId) {
                case R.id.live_lbc_international:
                    url = AppUtils.isLebanon(renderer.moreFragment.getActivity()) ?
                            arrayList.get(0).getLebanonStreams().get(0).getWatchLiveLebanon() :
                            arrayList.get(0).getInternationalStreams().get(0).getWatchLiveSlowUrl();
                    break;
                case R.id.audio_lbc_international:
                    url = AppUtils.isLebanon(renderer.moreFragment.getActivity()) ?
                            arrayList.get(0).getLebanonStreams().get(0).getListenLiveLebanon() :
                            arrayList.get(0).getInternationalStreams().get(0).getListenLiveSlowUrl();
                    break;
                case R.id.live_lb2_international:
                    url = arrayList.get(0).getLebanonStreams().get(0).getWatchLiveLebanon2();
                    break;
                case R.id.audio_lb2_international:
                    url = arrayList.get(0).getLebanonStreams().get(0).getListenLiveLebanon2();
                    break;
            }

            // An empty url, from an unknown id or a blank field, opens nothing.
            if (!TextUtils.isEmpty(url)) {
                renderer.openLiveStream(url, type);
            }
        }
    }


}
