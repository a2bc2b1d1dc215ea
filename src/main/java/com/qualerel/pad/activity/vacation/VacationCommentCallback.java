/*
 * Handles the comment-summary reply for the detail screen. It stores the body and, when the body
 * reports a non-zero count, appends that count to the fourth tab title and refreshes the
 * activity's adapter.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationCommentSummaryRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

/**
 * 请求评论概要回调事件
 */
class VacationCommentCallback extends WebServiceCallbackAdapter {
    final VacationLineDetailActivity activity;

    VacationCommentCallback(VacationLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse parsedResult, RequestInfo info) {
        ResponseContent responseContent = parsedResult.getResponseContent(GetVacationCommentSummaryRes.class);
        if (responseContent != null) {
            activity.commentSummaryRes = (GetVacationCommentSummaryRes) responseContent.getBody();
            // An empty or "0" count leaves the title alone. For example, a count of 12 turns the
            // fourth title into its text followed by "(12)".
            if (!TextUtils.isEmpty(activity.commentSummaryRes.commentCount) && !activity.commentSummaryRes.commentCount.equals("0")) {
                // The suffix is added to the current text, so every successful reply with a count
                // appends one more suffix.
                activity.propertyTypes[3] += ("(" + activity.commentSummaryRes.commentCount + ")");
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header rspHeader, RequestInfo info) {
        super.onHeader(rspHeader, info);
    }
}
