/*
 * Applies the line-packages reply to a FeatureFragment. It fills or hides the recommendation
 * block, the bright-spot list and the web view, and records whether the first two were empty. It
 * then swaps the loading view for the content. The no-data layout appears only when both flags are
 * true. A header error instead hides the content and shows the error page.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.travel.adapter.BrightSpotAdapter;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetLinePackagesResBody;

class LinePackagesCallback extends WebServiceCallbackAdapter {
	final FeatureFragment fragment;

	LinePackagesCallback(FeatureFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		ResponseContent<GetLinePackagesResBody> resContent = response
				.getResponseContent(GetLinePackagesResBody.class);
		GetLinePackagesResBody resBody = resContent.getBody();

		// resBody.xbRecommend must be non-null, and empty content counts as no recommendation.
		if (!TextUtils.isEmpty(resBody.xbRecommend.content)) {
			fragment.recommendText.setText(resBody.xbRecommend.content);
			// A name of "A" and a title of "B" give "AB：", ending in a full-width colon.
			fragment.recommendName.setText(resBody.xbRecommend.name
					+ resBody.xbRecommend.title + "：");
			fragment.avatarUrl = resBody.xbRecommend.avatar;
			fragment.imageLoader.displayImage(fragment.avatarUrl,
					fragment.avatarView, R.drawable.common_default_bg);

			this.fragment.recommendEmpty = false;
		} else {
			this.fragment.recommendEmpty = true;

			fragment.recommendText.setVisibility(View.GONE);
			fragment.recommendName.setVisibility(View.GONE);
			fragment.avatarView.setVisibility(View.GONE);
			fragment.recommendSection.setVisibility(View.GONE);
		}

		if (resBody.brightSpots != null && resBody.brightSpots.size() > 0) {
			fragment.spotList.setAdapter(new BrightSpotAdapter(this.fragment
					.getActivity(), resBody.brightSpots));
			fragment.spotList.setVisibility(View.VISIBLE);
			fragment.spotsSection.setVisibility(View.VISIBLE);

			this.fragment.spotsEmpty = false;
		} else {
			this.fragment.spotsEmpty = true;

			fragment.spotList.setVisibility(View.GONE);
			fragment.spotsSection.setVisibility(View.GONE);
		}

		// 显示h5页面
		fragment.htmlUrl = resBody.htmlurl;
		// Only a null URL hides the web view; any other string goes to loadWebPage, which shows a
		// toast for URLs that are not http or https.
		if (fragment.htmlUrl != null) {
			fragment.loadWebPage(fragment.webView, fragment.htmlUrl);
		} else {
			fragment.webView.setVisibility(View.GONE);
		}

		// Runs after every section is decided, so the content appears whichever branches were
		// taken.
		fragment.contentScroll.setVisibility(View.VISIBLE);
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.errorContainer.setVisibility(View.GONE);

		// Shown on top of the visible content scroll, and only when both the recommendation and
		// the spots are missing.
		if (this.fragment.recommendEmpty && this.fragment.spotsEmpty) {
			fragment.noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onHeader(Header error, RequestInfo requestInfo) {
		fragment.contentScroll.setVisibility(View.GONE);
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.errorContainer.setVisibility(View.VISIBLE);
		fragment.errorLayout.showError(error, null);
	}
}
