/*
 * Handles the result of the train schedule request for the list activity. On success, the response
 * body becomes the activity's scheduleRes, and the filter options and filtered list are rebuilt
 * from it. A header-level failure swaps the list for the error page.
 */
package com.qualerel.pad.activity.train;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.res.GetTrainscheduleBySrcDestNewRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class TrainListQueryCallback extends WebServiceCallbackAdapter {
    final TrainListActivity activity;
    final boolean refreshAfterLoad;

    TrainListQueryCallback(TrainListActivity listActivity, boolean z) {
        this.activity = listActivity;
        this.refreshAfterLoad = z;
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        // The body replaces the activity's scheduleRes outright. rebuildFilterOptions and doFilter
        // run after that assignment, so they work from the new response, not the previous one.
        ResponseContent responseContent = jsonResponse.getResponseContent(GetTrainscheduleBySrcDestNewRes.class);
        this.activity.scheduleRes = new GetTrainscheduleBySrcDestNewRes();
        this.activity.scheduleRes = (GetTrainscheduleBySrcDestNewRes) responseContent.getBody();
        this.activity.rebuildFilterOptions();
        this.activity.listView.onRefreshComplete();
        this.activity.doFilter();
        // The loading view is hidden only for loads created with refreshAfterLoad true.
        if (this.refreshAfterLoad) {
            this.activity.showLoading(false);
        }
        // The support text is shown only when the response has a non-empty supportByText.
        // Otherwise the view's visibility is left as it was.
        if (this.activity.scheduleRes != null && !TextUtils.isEmpty(this.activity.scheduleRes.supportByText)) {
            this.activity.supportByTextView.setText(this.activity.scheduleRes.supportByText);
            this.activity.supportByTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        super.onHeader(header, requestInfo);
        // The error page becomes visible while the list and the loading view are hidden. It shows
        // the header and its response description, so the user sees the error page alone.
        this.activity.errorLayout.setVisibility(View.VISIBLE);
        this.activity.listView.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.errorLayout.showError(header, header.getRspDesc());
    }
}
