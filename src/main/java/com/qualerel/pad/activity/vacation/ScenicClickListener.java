/*
 * Opens VacationShowImagesActivity for one scenic spot and passes the spot's name, its description
 * and the URLs of all its pictures.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

import com.qualerel.pad.activity.vacation.entity.res.GetVacationRouteResBody;

import java.util.ArrayList;

/**
 * 点击景点展示图片或描述信息
 * 
 */
class ScenicClickListener implements View.OnClickListener {
	final TripInfoAdapter owner;
	final GetVacationRouteResBody.VacationScenicObj scenic;

	ScenicClickListener(TripInfoAdapter owner,
			GetVacationRouteResBody.VacationScenicObj scenic) {
		this.owner = owner;
		this.scenic = scenic;
	}

	/**
	 * 启动页面展示图片和景点描述信息
	 */
	@Override
	public void onClick(View v) {
		// The URL list is built again on every tap, in the order of scenicPicList.
		ArrayList<String> urlList = new ArrayList<String>();
		String description = scenic.scenicDes;
		String title = scenic.scenicName;
		// If there is no picture list, an empty list is passed, so the page can still open with
		// only the description.
		if (scenic.scenicPicList != null) {
			for (GetVacationRouteResBody.VacationScenicPicObj obj : scenic.scenicPicList) {
				// Each URL is added as it is, and a null URL is not skipped.
				urlList.add(obj.scenicPicUrl);
			}
		}
		VacationShowImagesActivity.startThisActivity(owner.view.activity,
				urlList,  title, description);
	}
}
