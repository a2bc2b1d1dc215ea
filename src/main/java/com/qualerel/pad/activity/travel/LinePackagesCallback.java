/*
 * Handles the line package response: a body is bound into the detail activity and the package list
 * is shown in place of the content area, while an error header hides both areas behind the error
 * page.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetLinePackagesResBody;

class LinePackagesCallback extends WebServiceCallbackAdapter {
	private final TravelDetailActivity activity;

	LinePackagesCallback(TravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo mRequestInfo) {
		ResponseContent content = response
				.getResponseContent(GetLinePackagesResBody.class);
		// A response whose body is null leaves every view as it was.
		if (content.getBody() != null) {

			activity.bindPackages(content);

			activity.listView.setVisibility(View.VISIBLE);
			activity.errorLayout.hideError();
			activity.contentLayout.setVisibility(View.GONE);
			activity.listContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo mRequestInfo) {
		// Both areas are hidden so that only the error page built from the header remains.
		activity.listContainer.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.GONE);
		activity.errorLayout.showError(header, null);
	}

}
