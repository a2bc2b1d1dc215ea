/*
 * Applies one page of the line list to TravelListActivity. onSuccess clears old lines through
 * clearLinesIfChanged, appends the new page and ends the pull-to-refresh. It also sets the grid's
 * mode, reads page info and refreshes lineAdapter. onHeader empties the grid and lines and shows
 * the header on the error layout. The priceChanged flag, set by the filter listeners, decides
 * whether the adapter is attached to the grid again.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetLineListResBody;

class LineListCallback extends WebServiceCallbackAdapter {
    final TravelListActivity activity;

    LineListCallback(TravelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo info) {
        super.onCancel(info);
    }

    @Override
    public void onSuccess(JsonResponse resp, RequestInfo params) {
        ResponseContent response = resp.getResponseContent(GetLineListResBody.class);
        GetLineListResBody obj = (GetLineListResBody) response.getBody();
        // A missing body returns before any view changes, so the loading state is left as it was.
        if (obj == null) {
            return;
        }
        // This runs before addAll, so any clearing it does removes only earlier pages and never
        // the page just received.
        this.activity.clearLinesIfChanged();
        if (!obj.lineList.isEmpty()) {
            this.activity.lines.addAll(obj.lineList);
        }
        this.activity.gridView.onRefreshComplete();
        this.activity.gridView.setVisibility(View.VISIBLE);
        this.activity.gridView.getRefreshableView().setVisibility(View.VISIBLE);
        // Mode 2 is set while more pages remain, e.g. currentPage 2 of totalPage 5. These counts
        // are compared before getPageInfo updates them from this response.
        if (this.activity.currentPage < this.activity.totalPage) {
            this.activity.gridView.setMode(2);
        }
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.emptyLayout.setVisibility(View.GONE);
        this.activity.getPageInfo(response);
        // With priceChanged the adapter is set on the grid again before notifying, which redraws
        // from the first row. Otherwise only notifyDataSetChanged runs and the appended rows show
        // in place.
        if (this.activity.priceChanged) {
            this.activity.gridView.setAdapter(this.activity.lineAdapter);
            this.activity.lineAdapter.notifyDataSetChanged();
        } else {
            this.activity.lineAdapter.notifyDataSetChanged();
        }
        if (response.getBody() != null) {
            this.activity.errorLayout.hideError();
            this.activity.emptyLayout.setVisibility(View.GONE);
            this.activity.gridView.setVisibility(View.VISIBLE);
            this.activity.gridView.getRefreshableView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo params) {
        super.onHeader(header, params);
        this.activity.emptyLayout.setVisibility(View.GONE);
        this.activity.gridView.setVisibility(View.GONE);
        this.activity.errorLayout.showError(header, null);
        // Clearing lines and notifying the adapter empties the grid, so no rows from an earlier
        // query are left behind the error.
        if (this.activity.lines != null) {
            this.activity.lines.clear();
        }
        this.activity.lineAdapter.notifyDataSetChanged();
    }
}
