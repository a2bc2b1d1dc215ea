/*
 * Handles the reply to the line-list filter request. A successful body is stored on the owning
 * list view and immediately opened in the filter popup. A header-level reply shows its description
 * as a toast, then runs the adapter's default header handling.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationLineListFilterRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class FilterCallback extends WebServiceCallbackAdapter {

    final VacationLineListView activity;

    FilterCallback(VacationLineListView activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        super.onCancel(cancelInfo);
    }

    @Override
    public void onSuccess(JsonResponse parsedResult, RequestInfo info) {
        ResponseContent responseContent = parsedResult.getResponseContent(GetVacationLineListFilterRes.class);
        if (responseContent != null) {
            // A null content skips both steps, so the previous filterRes stays and no popup opens.
            activity.filterRes = (GetVacationLineListFilterRes) responseContent.getBody();
            activity.showFilterPopup(activity.filterRes);
        }
    }

    @Override
    public void onHeader(ResponseContent.Header rspHeader, RequestInfo info) {
        // The list view's host activity supplies the toast's context.
        ToastUtil.showToast(rspHeader.getRspDesc(), activity.activity);
        super.onHeader(rspHeader, info);
    }
}
