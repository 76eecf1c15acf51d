/*
 * Shows a bottom sheet with close, download and share actions for one URL. The constructor stores
 * the context, activity and URL and immediately builds the view in create(), which registers this
 * sheet as the click listener of all three controls; onClick then routes each tap. Share encodes
 * the URL and starts a plain-text send intent through the stored context. Download first checks
 * the storage write permission on Android 6.0 and later, then enqueues the URL with the system
 * download manager from a background task.
 */
package share.sheet;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.ErrorLogger;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import mobi.ixtevan.lbcinews.R;

public  class ShareBottomSheet extends BottomSheetDialog implements View.OnClickListener {

    private static ShareBottomSheet instance;
    private Context context;
    private ImageView closeButton;
    LinearLayout downloadLayout;
    LinearLayout shareLayout;
    Activity activity;
    String url;
    /**
     * create() runs here, so the view and its listeners exist as soon as construction returns, and
     * the context must already be usable for layout inflation.
     */
    public ShareBottomSheet(@NonNull Context context, Activity activity,String url) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.url = url;
        create();
    }

    public static String encodeUrl(String fullPath) {
        return Uri.encode(fullPath, "&=+$:,;?/-_.!~*'()");
    }
    /**
     * Returns the stored instance when one is set; otherwise returns a new sheet built from these
     * arguments.
     */
    public static ShareBottomSheet getInstance(@NonNull Context context, Activity activity,String url){

        if (instance == null){
            return new ShareBottomSheet(context, activity,url);
        }
        return instance;
    }

    /**
     * A null or empty URL makes sharing do nothing.
     */
    private void shareText(){
        if (TextUtils.isEmpty(url)){
            return;
        }
        ErrorLogger.logError(">>>>>>BEFORE=="+url);
        String encodedUrl = encodeUrl(url);
        ErrorLogger.logError(">>>>>>AFTER=="+encodedUrl);
        // The encoded URL goes out as plain text with ACTION_SEND, started through the stored
        // context.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, encodedUrl);
        i.setType("text/plain");
        String packageName = "";
        if (TextUtils.isEmpty(packageName)) {
            context.startActivity(i);
        } else {
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
            boolean isFound = false;
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.startsWith(packageName)) {
                    i.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
            } else {
                context.startActivity(i);
            }
        }

    }

    @Override
    public void create() {

        // setContentView must run before BottomSheetBehavior.from, because the behavior is looked
        // up on the parent container the dialog wraps the content in.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        setContentView(view);
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());

        BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        };

        // These ids must exist in bottom_sheet_layout; all three views receive this sheet as their
        // click listener.
        closeButton = view.findViewById(R.id.ivClose);
        downloadLayout = view.findViewById(R.id.downloadLin);
        shareLayout = view.findViewById(R.id.shareLin);
        closeButton.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

    }

    /**
     * Runs off the main thread; enqueue returns at once and the system download manager does the
     * transfer, so the result is always null.
     */
    public  class DownloadTask extends android.os.AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... param) {

            DownloadManager downloadManager;
            Context context = ShareBottomSheet.this.context;
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            try {
                Uri uri = Uri.parse(url);

                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The file is saved in the public Downloads folder, named after the current time
                // in milliseconds plus .jpg; for example, a call at millisecond 123 would save
                // 123.jpg. Roaming is not allowed, and a notification is shown when the download
                // completes.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setAllowedOverRoaming(false)
                        .setTitle(ShareBottomSheet.this.context.getString(R.string.app_name))
                        .setDescription("TEST")
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + ".jpg");
                downloadManager.enqueue(request);

            }catch (Exception e){
                // Any exception from parsing, building or enqueuing the request is only printed;
                // the user is not told.
                e.printStackTrace();
            }

            return null;
        }
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.downloadLin:

                // Without the write permission the request is sent through the activity and this
                // tap starts no download; a later tap after granting does.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                        return;
                    }
                }
                DownloadTask task = new DownloadTask();
                // The thread pool executor lets this task run alongside other AsyncTasks instead
                // of queueing behind them on the default serial executor.
                task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);

                break;
            case R.id.ivClose:

                // Only hides the sheet; the same dialog object can be shown again.
                hide();
                break;

            case R.id.shareLin:
                shareText();
                break;
        }
    }
}
