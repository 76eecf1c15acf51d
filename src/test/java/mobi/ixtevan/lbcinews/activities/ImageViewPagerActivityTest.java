/*
 * Drives the image gallery activity under Robolectric. Each test builds its intent with
 * createIntent from ImageMedia items, runs the activity to resumed and drains the main looper. It
 * then works the sheet behind the more button and reads the intent the activity started. Share
 * checks read EXTRA_TEXT of the started ACTION_SEND intent to learn which image is current. The
 * download check goes through the permission callback and the shadow DownloadManager. The
 * controller field is kept so that a test can drive later lifecycle steps on the same screen.
 */
package mobi.ixtevan.lbcinews.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.api.models.ImageMedia;

/** The article gallery: zoomable images, the share sheet and the download it offers. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewPagerActivityTest {
    private static final String URL_A = "http://127.0.0.1:1/img/a.png";
    private static final String URL_B = "http://127.0.0.1:1/img/b.png";
    /**
     * Robolectric's application, used to build intents and to reach the download service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Set by open and overwritten on each call. A test that opens twice can therefore drive
     * lifecycle steps only on the second screen.
     */
    private ActivityController<ImageViewPagerActivity> controller;

    /**
     * The varargs are copied into an ArrayList because createIntent takes a list. setup() runs
     * create through resume, and idling the main looper lets work posted during startup run before
     * the test inspects any views.
     */
    private ImageViewPagerActivity open(String selectedId, ImageMedia... images) {
        Intent intent = ImageViewPagerActivity.createIntent(context, selectedId, new ArrayList<>(Arrays.asList(images)));
        controller = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens the sheet from the more button and taps one of its rows. */
    private void tapInSheet(ImageViewPagerActivity activity, int row) {
        activity.findViewById(R.id.ivMore).performClick();
        // The latest dialog is the sheet the click just opened. The row is looked up inside that
        // dialog because it is not part of the activity's view tree.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void singleImageOpensZoomableAndTheSheetSharesItsUrl() {
        ImageViewPagerActivity activity = open("a", new ImageMedia("a", URL_A));
        // A single image is shown in the fragment container, not in the pager. Its zoom view must
        // allow a maximum scale of 10.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragmentContainer).getVisibility());
        SubsamplingScaleImageView image = activity.findViewById(R.id.ivImage);
        assertEquals(10f, image.getMaxScale(), 0f);

        tapInSheet(activity, R.id.shareLin);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(URL_A, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void galleryStartsAtTheSelectedImageAndSharesIt() {
        // The selected id "B" differs in case from the item id "b", yet the pager opens at index
        // 1. So the id match ignores case.
        ImageViewPagerActivity activity = open("B", new ImageMedia("a", URL_A), new ImageMedia("b", URL_B));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        tapInSheet(activity, R.id.shareLin);
        assertEquals(URL_B, shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // When no item id matches "c", the gallery falls back to the first image, so sharing gives
        // URL_A.
        ImageViewPagerActivity unmatched = open("c", new ImageMedia("a", URL_A), new ImageMedia("b", URL_B));
        tapInSheet(unmatched, R.id.shareLin);
        assertEquals(URL_A, shadowOf(unmatched).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void galleryKeepsTheSwipedImageWhenTheUserComesBack() {
        ImageViewPagerActivity activity = open("b", new ImageMedia("a", URL_A), new ImageMedia("b", URL_B));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The test swipes back to index 0 and then cycles the activity through stop and restart.
        // The page must stay at 0, and sharing must follow the page shown, not the id selected at
        // launch.
        pager.setCurrentItem(0);
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        tapInSheet(activity, R.id.shareLin);
        assertEquals(URL_A, shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingTwiceFromOneSheetEncodesTheUrlOnce() {
        // The file name holds a space. Two clicks on the same sheet row must still yield a single
        // %20, not %2520 from encoding the already encoded URL a second time.
        ImageViewPagerActivity activity = open("a", new ImageMedia("a", URL_A.replace("a.png", "a b.png")));
        activity.findViewById(R.id.ivMore).performClick();
        View share = ShadowDialog.getLatestDialog().findViewById(R.id.shareLin);
        share.performClick();
        share.performClick();
        assertEquals("http://127.0.0.1:1/img/a%20b.png", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadStartsOnceTheStoragePermissionIsGranted() throws Exception {
        ImageViewPagerActivity activity = open("a", new ImageMedia("a", URL_A));
        tapInSheet(activity, R.id.downloadLin);
        // The download row asks for storage permission first, under request code 103. The same
        // code is passed back in the result below so that it reaches the download branch.
        assertEquals(103, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(103, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request may not be enqueued at once, so the test polls the shadow DownloadManager
        // through the helper in DetailsActivityTest until a request exists.
        DetailsActivityTest.await(() -> shadowOf(downloads).getRequestCount() > 0);
        // The enqueued request must fetch exactly the image's URL.
        assertEquals(Uri.parse(URL_A), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }
}
