/*
 * Pager adapter over activity.imageList. It builds a fresh ImageView per page, loads the image at
 * that position into it through activity.imageLoader, and removes the view when the pager destroys
 * the page.
 */
package com.qualerel.pad.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualerel.pad.R;

class ImagePagerAdapter extends PagerAdapter {

    final ImagesPopDisplayActivity activity;
    ImagePagerAdapter(ImagesPopDisplayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for a position in
        // it.
        return activity.imageList == null ? 0 : activity.imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity.activity);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        activity.imageLoader.displayImage(activity.imageList.get(position),image,
    			R.drawable.ic_default);
        container.addView(image);
        return image;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
