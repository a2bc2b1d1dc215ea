/*
 * Handles the line image response: binds the images into the activity, rebuilds one indicator dot
 * per pager page, enables the dot for the current page and opens the image dialog over the header.
 * On an error header it only shows a toast, chosen by the response type.
 */
package com.qualerel.pad.activity.travel;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetLineImageListResBody;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;

class LineImageListCallback extends WebServiceCallbackAdapter {
	private final TravelDetailActivity activity;

	LineImageListCallback(TravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		super.onCancel(cancelInfo);
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo mRequestInfo) {
		ResponseContent content = response
				.getResponseContent(GetLineImageListResBody.class);
		if (content != null) {
			activity.bindImages(content);
		}
		// With no URLs, neither the dots nor the dialog appear.
		if (activity.imageUrls.size() != 0) {
			activity.indicatorLayout.removeAllViews();

			// The loop runs to the adapter's count, not the URL count, so 14 URLs give only 10
			// dots, each 10 dp square with a 10 dp left margin, all starting disabled.
			for (int i = 0; i < activity.imageAdapter.getCount(); i++) {
				View indicatorView = new View(activity.activity);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						CommonUtil.dipToPixels(activity.getApplicationContext(),
								10.0F), CommonUtil.dipToPixels(
								activity.getApplicationContext(), 10.0F));
				params.leftMargin = CommonUtil.dipToPixels(
						activity.getApplicationContext(), 10.0F);
				indicatorView.setLayoutParams(params);
				indicatorView.setBackgroundResource(R.drawable.indicator_selector);
				indicatorView.setEnabled(false);
				activity.indicatorLayout.addView(indicatorView);
			}

			// Taking the pager's current item modulo the page count keeps the index among the
			// dots; with 10 pages and current item 3, dot 3 is enabled and currentIndicatorPos
			// becomes 3.
			if (activity.indicatorLayout.getChildCount() > 0) {
				activity.indicatorLayout.getChildAt(
						activity.imagePager.getCurrentItem()
								% activity.imageAdapter.getCount()).setEnabled(
						true);

				activity.currentIndicatorPos = activity.imagePager
						.getCurrentItem() % activity.imageAdapter.getCount();
			}

			activity.imageDialog.showAtLocation(activity.headerView,
					Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo mRequestInfo) {
		super.onHeader(header, mRequestInfo);
		// A missing or non-numeric response type parses to 0 and gets the first toast; only 55
		// selects the second.
		int rspType = 0;
		try {
			rspType = Integer.parseInt(header.getRspType());
		} catch (Exception exception) {

		}
		if (rspType != 55) {
			ToastUtil.showToast("无更多图片", activity.activity);
		} else {
			ToastUtil.showToast("抱歉，加载失败，请检查您的网络连接", activity.activity);

		}
	}

}
