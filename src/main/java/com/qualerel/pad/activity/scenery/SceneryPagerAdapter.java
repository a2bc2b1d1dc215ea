/*
 * Pages the image views held by the detail fragment, one view per page, using each view itself as
 * the page object.
 */
package com.qualerel.pad.activity.scenery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SceneryPagerAdapter extends PagerAdapter {

	final SceneryDetailFragment rootFragment;

	private Context context;

	public SceneryPagerAdapter(SceneryDetailFragment rootFragment,
			Context context) {
		this.rootFragment = rootFragment;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(this.rootFragment.imageViews.get(position
				% this.rootFragment.imageViews.size()));
	}

	@Override
	public int getCount() {
		return this.rootFragment.imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so an identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A View can have only one parent, so any current parent is emptied first; otherwise
		// addView throws. Indexes are taken modulo the list size, e.g. position 4 with 3 images
		// gives index 1.
		ViewGroup parent = (ViewGroup) this.rootFragment.imageViews.get(
				position).getParent();
		if (parent != null) {
			parent.removeAllViews();
		}
		container.addView(this.rootFragment.imageViews.get(position
				% this.rootFragment.imageViews.size()));
		return this.rootFragment.imageViews.get(position
				% this.rootFragment.imageViews.size());
	}

}
