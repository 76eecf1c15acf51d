/*
 * Serves one ImageViewerFragment page per ImageMedia, each created with only that image's URL.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragments.ImageViewerFragment;

import java.util.ArrayList;

import mobi.ixtevan.lbcinews.api.models.ImageMedia;

/**
 * One zoomable page per gallery image.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ImageMedia> images;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<ImageMedia> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for each position; the state pager saves the state of pages that
        // leave the screen instead of keeping their fragments.
        return ImageViewerFragment.newInstance(images.get(position).getUrl());
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
