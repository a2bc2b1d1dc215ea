/*
 * Reacts to a tap on a nearby line by making it the current line: it refreshes the header from
 * that line's entry in nearList and starts the image and package requests whose callbacks fill the
 * rest of the screen.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;

class LineItemClickListener implements AdapterView.OnItemClickListener {
	private final TravelDetailActivity activity;

	LineItemClickListener(TravelDetailActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.listView.setVisibility(View.VISIBLE);
		// Tapping the line that is already selected only shows the list. Any other line swaps the
		// header, clears the old images and requests new ones, and requests the line's packages.
		if (activity.currentPos != position) {
			activity.resetTabColors();
			activity.imageUrls.clear();
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.errorLayout.hideError();
			activity.listContainer.setVisibility(View.GONE);
			activity.currentPos = position;
			// The header image is loaded twice from the same img URL with different size segments
			// substituted, and both calls target the same view.
			activity.imageLoader
					.displayImage(activity.nearList.get(position).img.replaceAll("440_220/",
							"150_150/"), activity.headerImage,
							R.drawable.place_holder);
			activity.imageLoader.displayImage(activity.nearList.get(position).img
					.replaceAll("150_150/", "480_360/"), activity.headerImage,
					R.drawable.place_holder);
			activity.categoryText.setText(activity.nearList.get(position).mt);
			activity.nameView.setText(activity.nearList.get(position).ad);
			activity.productName = activity.nearList.get(position).mt;
			activity.shareImageUrl = activity.nearList.get(position).img;
			activity.lineId = activity.nearList.get(position).lId;
			activity.requestImages(activity.nearList.get(position).lId);
			// currentLineId has to be set before requestPackages, which receives it, and
			// ErrorPageRetryListener reads it later to retry the image request.
			activity.currentLineId = activity.nearList.get(position).lId;
			activity.requestPackages(activity.currentLineId);
			activity.listAdapter.notifyDataSetChanged();
		}
	}

}
