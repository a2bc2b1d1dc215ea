/*
 * Handles the line-list request for VacationLineListView, for both fresh loads and load-more
 * paging. On success it updates paging, replaces or appends the lines, and redraws the grid. After
 * a fresh load it also scrolls back to the top. An empty result shows the empty layout only when
 * no lines are listed at all. An error header hides the grid and shows the error page, and for a
 * load-more it steps the page counter back.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationLineListRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

/**
 * 线路列表请求引擎回调
 */
class LineListCallback extends WebServiceCallbackAdapter {
    final VacationLineListView owner;

    LineListCallback(VacationLineListView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        ResponseContent rc = jsonResponse.getResponseContent(GetVacationLineListRes.class);
        if (rc != null) {
            owner.lineListRes = (GetVacationLineListRes) rc.getBody();
            if (owner.lineListRes != null) {
                // 分页信息
                owner.updatePaging(owner.lineListRes.pageInfo);
                // The list is cleared only on a fresh load. For example, with 20 lines shown and
                // loadingMore true, a page of 20 more gives 40 lines.
                if (!owner.lineList.isEmpty() && !owner.loadingMore) {
                    owner.lineList.clear();
                }
                if (owner.lineListRes.holidayLineList != null && !owner.lineListRes.holidayLineList.isEmpty()) {
                    owner.lineList.addAll(owner.lineListRes.holidayLineList);
                    owner.gridView.onRefreshComplete();
                    owner.adapter.notifyDataSetChanged();
                    owner.gridView.setVisibility(View.VISIBLE);
                    owner.loadingLayout.setVisibility(View.GONE);

                    if (!owner.loadingMore) {
                        // The scroll is posted, so it runs after this callback, once the grid has
                        // taken the new data.
                        owner.gridView.post(new ScrollToTopRunnable(this));
                    }
                } else {
                    owner.gridView.onRefreshComplete();
                    owner.loadingLayout.setVisibility(View.GONE);
                    // An empty page during a load-more leaves the lines already shown visible.
                    if (owner.lineList.isEmpty()) {
                        owner.gridView.setVisibility(View.GONE);
                        owner.emptyLayout.setVisibility(View.VISIBLE);
                        owner.errorLayout.showError("木有结果");
                    }
                }
            }
        }
    }

    @Override
    public void onHeader(Header resHeader, RequestInfo requestInfo) {
        if (owner.loadingMore) {
            // For a load-more, page goes back by one, for example from 3 to 2.
            owner.page--;
        }

        owner.loadingLayout.setVisibility(View.GONE);
        owner.gridView.setVisibility(View.GONE);
        owner.gridView.onRefreshComplete();
        owner.emptyLayout.setVisibility(View.VISIBLE);
        // Codes 33, 77 and 55 pass the whole header to showError. Any other code shows only
        // the description text.
        if (resHeader.getRspCode().equals("33") || resHeader.getRspCode().equals("77") || resHeader.getRspCode().equals("55")) {
            owner.errorLayout.showError(resHeader, resHeader.getRspDesc());
        } else {
            owner.errorLayout.showError(resHeader.getRspDesc());
        }
        // The base header handling runs after the error page is set up.
        super.onHeader(resHeader, requestInfo);
    }
}
