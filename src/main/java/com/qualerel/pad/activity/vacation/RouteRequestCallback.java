/*
 * Applies the route request reply to VacationRouteView by switching its loading, fail and content
 * panels. A parsed body is first drawn by showRouteBody, and only then is the content panel made
 * visible. A header reply, which is the failure path, shows the fail panel and hands the header
 * and its description to the error layout.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationRouteResBody;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

/**
 * 加载度假路线数据的回调
 * 
 */
class RouteRequestCallback extends WebServiceCallbackAdapter {
	final VacationRouteView view;

	RouteRequestCallback(VacationRouteView view) {
		this.view = view;
	}

	/**
	 * 加载成功
	 */
	@Override
	public void onSuccess(JsonResponse jsonResponse,
			final RequestInfo requestInfo) {
		ResponseContent content = jsonResponse
				.getResponseContent(GetVacationRouteResBody.class);
		// If nothing could be parsed, this is shown as a failure, in the same way as the onHeader
		// path.
		if (content == null) {
			view.loadingView.setVisibility(View.GONE);
			view.failView.setVisibility(View.VISIBLE);
			view.contentView.setVisibility(View.GONE);
			return;
		}
		final GetVacationRouteResBody resBody = (GetVacationRouteResBody) content
				.getBody();
		// A null body returns before any visibility change, so the panels stay as requestRoute
		// left them.
		if (resBody == null) {
			return;
		}

		// The body is drawn while the content panel may still be hidden, and the panels are
		// switched after that.
		view.showRouteBody(resBody);
		view.showContent();

		view.loadingView.setVisibility(View.GONE);
		view.failView.setVisibility(View.GONE);
		view.contentView.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载失败
	 */
	@Override
	public void onHeader(Header header, final RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);

		view.loadingView.setVisibility(View.GONE);
		view.failView.setVisibility(View.VISIBLE);
		view.contentView.setVisibility(View.GONE);

		// errorView receives the whole header along with its text, and its retry button leads back
		// to RetryClickListener.
		view.errorView.showError(header, header.getRspDesc());
	}
}
