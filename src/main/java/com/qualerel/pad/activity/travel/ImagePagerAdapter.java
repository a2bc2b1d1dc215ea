/*
 * Pages through the detail activity's image URL list, building one scaled ImageView per page on
 * demand and removing it when the pager discards it. The count reads the list live, so the pager
 * has to be told when the list changes.
 */
package com.qualerel.pad.activity.travel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualerel.pad.R;

class ImagePagerAdapter extends PagerAdapter {
	private Context context;
	private final TravelDetailActivity activity;

	public ImagePagerAdapter(TravelDetailActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// at most 10 pages are shown
		return activity.imageUrls.size() <= 10 ? activity.imageUrls.size() : 10;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity.activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Each "500_270/" in the URL is replaced by "/" before loading, and place_holder shows
		// until the image arrives.
		activity.imageLoader.displayImage(activity.imageUrls.get(position).replaceAll(
				"500_270/", "/"), imageView, R.drawable.place_holder);
		container.addView(imageView);
		return imageView;
	}
}
