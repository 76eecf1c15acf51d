/*
 * Draws the live-stream sections of the fragment's expandable layout and turns taps on them into
 * playback. Parent rows show an icon and a title, and child rows show two channel icons whose
 * click listeners carry the parent position. resolveStream starts a content load whose
 * StreamCallback either calls openLiveStream with a resolved url or, on errors, calls back into
 * showLoginDialog or openWebView. The web view and the login dialog go through the activity
 * BaseActivity reports as current, while live streams start from the fragment itself.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.apps2you.core.common_resources.BaseActivity;
import com.bumptech.glide.Glide;

import iammert.com.expandablelib.ExpandableLayout;

import livestream.LiveStreamIcons;
import livestream.LiveStreamItem;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.LiveStreamActivity;
import mobi.ixtevan.lbcinews.activities.LoginDialogFragment;
import mobi.ixtevan.lbcinews.activities.WebViewActivity;

import app.util.ContentLoader;

class MoreExpandRenderer implements ExpandableLayout.Renderer<LiveStreamItem, LiveStreamIcons> {

    final MoreFragment moreFragment;

    MoreExpandRenderer(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    /**
     * Builds the web view intent with the app name as its title and starts it from the current
     * activity.
     */
    final void openWebView(final String url) {
        Intent intent = WebViewActivity.createIntent(BaseActivity.getCurrentActivity(), url, moreFragment.getString(R.string.app_name));
        BaseActivity.getCurrentActivity().startActivity(intent);
    }

    /**
     * Any dialog already tagged LoginDialog is removed in the same transaction, so repeated
     * requests leave one dialog. Adding the transaction to the back stack lets back close it. The
     * listener is set after show and keeps resId and stream, so a successful login can resolve the
     * same stream again.
     */
    final void showLoginDialog(final int resId, final String stream) {

        FragmentTransaction transaction = BaseActivity.getCurrentActivity().getSupportFragmentManager()
                .beginTransaction();
        Fragment prev = BaseActivity.getCurrentActivity().getSupportFragmentManager()
                .findFragmentByTag("LoginDialog");
        if (prev != null) {
            transaction.remove(prev);
        }

        transaction.addToBackStack(null);

        LoginDialogFragment dialogFragment = LoginDialogFragment.newInstance();
        dialogFragment.show(transaction, "LoginDialog");
        dialogFragment.setListener(new LoginCallback(this, resId, stream));
    }

    /**
     * The url and type travel as extras under live_stream_url and live_stream_type for the live
     * stream screen to read.
     */
    final void openLiveStream(final String url, final String type) {
        Intent intent = new Intent(BaseActivity.getCurrentActivity(), LiveStreamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("live_stream_url", url);
        bundle.putString("live_stream_type", type);
        intent.putExtras(bundle);
        moreFragment.startActivity(intent);
    }

    /**
     * Listeners are attached on every render, each tagged with the parent section position. Icons
     * load only while the fragment is attached, because Glide.with needs its activity.
     */
    @Override
    public void renderChild(View view, LiveStreamIcons secondLevelContent, final int parentPosition, int childPosition) {

        ImageView imageView1 = view.findViewById(R.id.ivIcon1);
        ImageView imageView2 = view.findViewById(R.id.ivIcon2);
        imageView1.setOnClickListener(new FirstChannelClickListener(MoreExpandRenderer.this, parentPosition));
        imageView2.setOnClickListener(new SecondChannelClickListener(MoreExpandRenderer.this, parentPosition));

        if (moreFragment.isAdded()) {
            Glide.with(moreFragment.getActivity())
                    .load(secondLevelContent.getFirstIcon()).into(imageView1);
            Glide.with(moreFragment.getActivity())
                    .load(secondLevelContent.getSecondIcon()).into(imageView2);
        }
    }

    /**
     * Both the icon and the title are set only while the fragment is attached, so a row rendered
     * after it detaches stays blank.
     */
    @Override
    public void renderParent(View view, LiveStreamItem group, boolean isExpanded, int changeIndex) {
        ImageView imageView = view.findViewById(R.id.ivIcon);
        TextView textView = view.findViewById(R.id.tvLiveStream);

        if (moreFragment.isAdded()) {
            Glide.with(moreFragment.getActivity())
                    .load(group.getIcon()).into(imageView);
            textView.setText(group.getTitle());
        }
    }

    /**
     * resId selects which stream url StreamCallback picks from the loaded list, and stream is
     * passed on as the stream type when playback starts.
     */
    public void resolveStream(final int resId, final String stream) {
        ContentLoader.loadList(new StreamCallback(MoreExpandRenderer.this, resId, stream));
    }
}
