/*
 * Full-screen viewer for a list of ImageMedia passed in the launch intent. With more than one
 * image it sets up a swipeable pager with a tab indicator, keeps a position counter's text
 * current, and preselects the image whose id matches the selected-id extra. With one image it
 * shows a single ImageViewerFragment instead. currentImageUrl tracks the image on screen, and it
 * is the URL given to the share sheet and the one ImageDownloadTask queues. Configuration changes
 * re-apply the saved language to the resources.
 */
package mobi.ixtevan.lbcinews.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ImagePagerAdapter;
import app.fragments.ImageViewerFragment;
import app.util.AppPrefs;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Locale;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.api.models.ImageMedia;
import mobi.ixtevan.lbcinews.widgets.MyRtlViewPager;

import share.sheet.ShareBottomSheet;

public class ImageViewPagerActivity extends BaseActivity {

    private MyRtlViewPager viewPager;
    private ImageView closeButton;
    private ImagePagerAdapter pagerAdapter;
    private ArrayList<ImageMedia> images;
    private ImageView moreButton;

    private FrameLayout fragmentContainer;
    TextView countView;
    String currentImageUrl = "";

    private void setGalleryVisible(boolean visible) {
        // The two views are mutually exclusive: true shows the pager and hides the fragment
        // container, and false does the reverse.
        fragmentContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(visible ? View.VISIBLE : View.GONE);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The second argument lets the tabs refresh themselves when the pager's adapter changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    private void showSingleImage() {
        setGalleryVisible(false);
        // onCreate routes here only when the list has at most one element, so index 0 is the image
        // to show.
        currentImageUrl = images.get(0).getUrl();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, ImageViewerFragment.newInstance(images.get(0).getUrl())).commit();
    }

    private ArrayList<ImageMedia> getImagesExtra() {
        // The page listener and the preselection loop call this rather than reading the images
        // field.
        return this.getIntent().getExtras().getParcelableArrayList("extra_images");
    }

    private String getSelectedIdExtra() {
        return this.getIntent().getStringExtra("extra_selected_id");
    }

    public static Intent createIntent(Context context, String selectedId, ArrayList<ImageMedia> images) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        intent.putExtra("extra_selected_id", selectedId);
        intent.putExtra("extra_images", images);
        return intent;
    }

    private void setupViewPager() {
        setGalleryVisible(true);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), images);
        viewPager.setAdapter(pagerAdapter);
        // The counter starts at " 1/N", for example " 1/5" for five images, matching page 0.
        countView.setText(" " + 1 + "/" + images.size());
        currentImageUrl = images.get(0).getUrl();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 2 of 5 sets "3/5" and points
                // currentImageUrl at that image.
                countView.setText(position + 1 + "/" + images.size());
                currentImageUrl = getImagesExtra().get(position).getUrl();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Preselection runs only for more than one image. Each item whose id matches, ignoring
        // case, moves the pager, so with duplicate ids the last match wins.
        if (getImagesExtra().size() > 1) {
            for (int i = 0; i < getImagesExtra().size(); i++) {
                if (getImagesExtra().get(i).getId().equalsIgnoreCase(this.getSelectedIdExtra())) {
                    viewPager.setCurrentItem(i, true);
                    currentImageUrl = getImagesExtra().get(i).getUrl();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the answer to request code 103 (the share sheet's storage permission) starts a
        // download of the image currently shown.
        if (requestCode == 103) {
            new ImageDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Builds a fresh Configuration holding only the saved language's locale and also sets it
        // as the JVM default, so text loaded afterwards stays in the app's language.
        Locale myLocale = new Locale(AppPrefs.getLanguage());
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_pager);
        images = getImagesExtra();
        fragmentContainer = findViewById(R.id.fragmentContainer);
        countView = findViewById(R.id.countImages);
        countView.setVisibility(View.GONE);
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        moreButton = findViewById(R.id.ivMore);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet receives whichever image URL is current at the moment the menu button
                // is tapped.
                ShareBottomSheet bottomSheet = ShareBottomSheet.getInstance(ImageViewPagerActivity.this, ImageViewPagerActivity.this, currentImageUrl);
                bottomSheet.setCanceledOnTouchOutside(true);
                bottomSheet.show();
            }
        });
        viewPager = findViewById(R.id.viewPager);
        // This choice runs once, so a resume keeps the image the user is on. More than one image
        // gets the pager, otherwise a single viewer is shown.
        if (images.size() > 1) {
            setupViewPager();
        } else {
            showSingleImage();
        }
    }

    /**
     * Queues a system download of currentImageUrl, read when doInBackground runs, into the public
     * Downloads folder, with the file named by the current millisecond count plus ".jpg".
     */
    public class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {


        @Override
        protected Bitmap doInBackground(Void... voids) {
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            try {

                Uri downloadUri = Uri.parse(currentImageUrl);
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                // Wi-Fi and mobile networks are allowed but roaming is not, and the system
                // notification stays visible after the download completes.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false)
                        .setTitle(getString(R.string.app_name))
                        .setDescription("TEST")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + ".jpg");

                // enqueue returns at once because the download service fetches the file, not this
                // task. Any failure to parse the URL or queue the request is printed and otherwise
                // ignored.
                downloadManager.enqueue(request);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                    "TESTzzzzz", "");
        }
    }
}
