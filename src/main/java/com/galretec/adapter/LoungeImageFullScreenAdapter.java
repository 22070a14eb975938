/*
 * Feeds a ViewPager one zoomable MenorImageView for each lounge document. instantiateItem builds
 * the view, adds it to the container and returns that same view as the page key, and destroyItem
 * removes it again.
 */
package com.galretec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.galretec.imagecaching.MenorImageView;
import com.galretec.model.lounge.DocumentData;

import java.util.ArrayList;

/**
 * One zoomable page for each image of a lounge post.
 */
public class LoungeImageFullScreenAdapter extends PagerAdapter {

    /**
     * Any value above 1 makes MenorImageView take touches for pinch zoom, and a pinch stops at
     * four times the size.
     */
    private static final float MAX_ZOOM = 4f;

    private final Context mContext;
    private final ArrayList<DocumentData> mDocuments;

    public LoungeImageFullScreenAdapter(Context context, ArrayList<DocumentData> documents) {
        mContext = context;
        mDocuments = documents;
    }

    @Override
    public int getCount() {
        return mDocuments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MenorImageView imageView = new MenorImageView(mContext);
        // false keeps Picasso's memory cache, and an empty URL shows the place holder.
        imageView.setImageUrl(mDocuments.get(position).getDoc_url(), false);
        imageView.setMaxZoom(MAX_ZOOM);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
