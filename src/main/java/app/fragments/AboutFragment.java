/*
 * Shows an about screen with the app version in a custom font and five social icons, each of which
 * opens a link in an outside app. onCreateView binds the version text and icons, and registers
 * this fragment as the click listener for all five icons. onViewCreated then fills in the version
 * and loads the links from AppPrefs, falling back to fixed defaults. Clicks go through onClick to
 * openUrl, which fires a view intent.
 */
package app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.AppPrefs;
import app.util.AppUtils;

import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

    private TextView versionText;

    /**
     * Filled by loadSocialLinks during onViewCreated and null before then.
     */
    private String twitterUrl, facebookUrl, instagramUrl, youtubeUrl, snapchatUrl;

    private ImageView twitterIcon, facebookIcon, instagramIcon, youtubeIcon, snapchatIcon;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    // Stored links override the built-in defaults.
    private void loadSocialLinks() {
        // Each platform has its own key. For example, with no "Youtube" entry youtubeUrl takes the
        // default, while the other platforms still use their stored values. The Snapchat link is
        // read from the key "Snap".
        twitterUrl = AppPrefs.hasKey("Twitter") ? AppPrefs.getValue("Twitter") : "https://twitter.com/examplechannel";
        facebookUrl = AppPrefs.hasKey("Facebook") ? AppPrefs.getValue("Facebook") : "https://www.facebook.com/examplechannel";
        instagramUrl = AppPrefs.hasKey("Instagram") ? AppPrefs.getValue("Instagram") : "https://www.instagram.com/examplechannel";
        youtubeUrl = AppPrefs.hasKey("Youtube") ? AppPrefs.getValue("Youtube") : "https://www.youtube.com/user/examplechannel";
        snapchatUrl = AppPrefs.hasKey("Snap") ? AppPrefs.getValue("Snap") : "https://www.snapchat.com/add/examplechannel";
    }

    private void openUrl(String url) {
        // ACTION_VIEW with the URL as data lets Android choose a registered handler, such as a
        // browser or the platform's own app.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // A link that no installed app can view (an empty one, say) opens nothing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onClick(View view) {
        // The five icons share this listener, so the view id picks the link. A click from any
        // other view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ivTwitter:
                openUrl(twitterUrl);
                break;
            case R.id.ivFacebook:
                openUrl(facebookUrl);
                break;
            case R.id.ivInstagram:
                openUrl(instagramUrl);
                break;
            case R.id.ivYoutube:
                openUrl(youtubeUrl);
                break;
            case R.id.ivSnapchat:
                openUrl(snapchatUrl);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // Sends the title to the host activity through BaseFragment's TitleListener. Nothing
        // happens if the fragment is not attached.
        setTitleResource(R.string.about_lbci);

        versionText = view.findViewById(R.id.tvVersion);

        twitterIcon = view.findViewById(R.id.ivTwitter);
        facebookIcon = view.findViewById(R.id.ivFacebook);
        instagramIcon = view.findViewById(R.id.ivInstagram);
        youtubeIcon = view.findViewById(R.id.ivYoutube);
        snapchatIcon = view.findViewById(R.id.ivSnapchat);

        twitterIcon.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        instagramIcon.setOnClickListener(this);
        youtubeIcon.setOnClickListener(this);
        snapchatIcon.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Typeface.createFromAsset throws a RuntimeException if the font file is missing from the
        // app's assets.
        Typeface typeface = Typeface.createFromAsset(ApplicationContext.getInstance().getAssets(), "fonts/Effra_Trial_Rg.ttf");

        // getActivity and getString need the fragment attached to its activity, so the version
        // text is only set when isAdded is true.
        if (isAdded()) {
            String version = AppUtils.getAppVersion(getActivity());
            // lbci_version is a format string, and the version string fills its first placeholder.
            String versionMsg = String.format(getString(R.string.lbci_version), version);
            versionText.setText(versionMsg);
            versionText.setTypeface(typeface);
        }

        // Links are read again each time the view is created, so a change in AppPrefs shows on the
        // next visit.
        loadSocialLinks();
    }
}
