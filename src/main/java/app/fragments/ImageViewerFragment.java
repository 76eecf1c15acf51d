/*
 * Shows one image in a pinch-zoomable view, where the image path or URL is passed in the
 * fragment's arguments. newInstance stores the path, and onCreateView binds the view and caps its
 * zoom. onViewCreated asks Glide to decode the image into a bitmap, and the callback hands that
 * bitmap to the zoomable view when it is ready.
 */
package app.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import mobi.ixtevan.lbcinews.R;

public class ImageViewerFragment extends BaseFragment {

    private SubsamplingScaleImageView imageView;

    /**
     * This relies on arguments set by newInstance. On a fragment built another way, getArguments
     * returns null and this throws NullPointerException.
     */
    private String getImagePath() {
        return getArguments().getString("arg_image_path");
    }

    public static ImageViewerFragment newInstance(final String imagePath) {

        ImageViewerFragment fragment = new ImageViewerFragment();
        Bundle args = new Bundle();

        // Arguments are restored when the system recreates the fragment, while constructor
        // parameters are not.
        args.putString("arg_image_path", imagePath);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_view_pager, container, false);

        imageView = view.findViewById(R.id.ivImage);
        // Lets the user zoom in up to a scale of 10.
        imageView.setMaxScale(10f);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load the image as a bitmap and hand it to the zoomable view.
        Glide.with(this)
                .asBitmap()
                .load(getImagePath())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // Glide.with(this) ties this request to this fragment's lifecycle, so it
                        // is cleared when the fragment is destroyed.
                        imageView.setImage(ImageSource.cachedBitmap(bitmap));
                    }
                });
    }
}
