/*
 * Supplies the image viewer's pages: one ImageView per URL in the activity's imageUrls. Each view
 * is built when the pager asks for it, loaded through the activity's imageLoader with a default
 * drawable, and removed when the pager discards it. The page object handed to the pager is the
 * view itself, which isViewFromObject compares by identity.
 */
package com.qualerel.pad.activity.vacation;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualerel.pad.R;

class ImagePagerAdapter extends PagerAdapter {
    final VacationShowImagesActivity activity;

    ImagePagerAdapter(VacationShowImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null URL list counts as zero pages.
        return activity.imageUrls == null ? 0 : activity.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(activity.activity);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        activity.imageLoader.displayImage(activity.imageUrls.get(position), view, R.drawable.vacation_default_img);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
