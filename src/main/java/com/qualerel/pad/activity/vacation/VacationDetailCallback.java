/*
 * Handles the line-detail reply. A non-null body is stored, the play-day count is put in front of
 * the second tab title, and the detail is bound. When the first tab is current, the editor
 * recommendation is also shown. Header replies switch to the no-data layout and show the error.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

/**
 * 请求详情回调事件
 */
class VacationDetailCallback extends WebServiceCallbackAdapter {
    final VacationLineDetailActivity activity;

    VacationDetailCallback(VacationLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse parsedResult, RequestInfo info) {
        ResponseContent responseContent = parsedResult.getResponseContent(GetVacationDetailRes.class);
        if (responseContent != null && null != responseContent.getBody()) {
            activity.detailRes = (GetVacationDetailRes) responseContent.getBody();
            // The count goes before the existing text: with playDays 5 and a title T, the title
            // becomes "5T". Each successful reply prepends again.
            activity.propertyTypes[1] = activity.detailRes.playDays + activity.propertyTypes[1];
            activity.bindLineDetail();
            if (activity.pageIndex == 0) {
                activity.showEditorRecommend();
            }

        }

        // The data layout is shown even when the content or body was null; in that case nothing
        // new is bound.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.GONE);
        activity.dataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHeader(ResponseContent.Header rspHeader, RequestInfo info) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.VISIBLE);
        activity.dataLayout.setVisibility(View.GONE);
        // The layouts are switched before the error is shown and before the default header
        // handling runs.
        activity.loadErrLayout.showError(rspHeader, rspHeader.getRspDesc());
        super.onHeader(rspHeader, info);
    }
}
