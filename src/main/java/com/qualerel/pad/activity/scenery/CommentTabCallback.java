/*
 * Handles the response after a comment grade tab is chosen. onHeader empties the shared comments
 * list and refreshes the adapter, and shows an empty tip only for certain response types.
 * onSuccess caches the list and page count for the matching tab, appends the list to the shared
 * comments, then scrolls to the top. onCancel shows a fixed tip text in place of new data.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetCommentListResBody;

class CommentTabCallback extends WebServiceCallbackAdapter {
    final SceneryDetailFragment activity;
    final String tabType;

    CommentTabCallback(SceneryDetailFragment fragment, String s) {
        super();
        activity = fragment;
        tabType = s;
    }

    @Override
    public void onCancel(CancelInfo cancelinfo) {
        super.onCancel(cancelinfo);
        activity.emptyTipView.setVisibility(View.VISIBLE);
        activity.emptyTipView.setText("\u8bf7\u6c42\u53d6\u6d88\uff0c\u672a\u66f4\u65b0\u6570\u636e");
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
        ResponseContent responsecontent = jsonresponse.getResponseContent(GetCommentListResBody.class);
        activity.commentListResBody = (GetCommentListResBody) responsecontent.getBody();
        if (activity.commentListResBody != null && activity.commentListResBody.commentList != null && !activity.commentListResBody.commentList.isEmpty()) {
            // A tab load always restarts at page 1, and maxPage takes the chosen tab's totalPage.
            // For example, totalPage "5" on tab "2" sets both midPageCount and maxPage to 5.
            activity.commentPage = 1;
            // Tab values other than "1", "2" and "3" skip the caches and leave maxPage as it was,
            // but their list is still appended below.
            if ("1".equals(tabType)) {
                activity.goodPageCount = Integer.parseInt(activity.commentListResBody.pageInfo.totalPage);
                activity.maxPage = activity.goodPageCount;
                activity.goodComments = activity.commentListResBody.commentList;
            } else if ("2".equals(tabType)) {
                activity.midPageCount = Integer.parseInt(activity.commentListResBody.pageInfo.totalPage);
                activity.maxPage = activity.midPageCount;
                activity.midComments = activity.commentListResBody.commentList;
            } else if ("3".equals(tabType)) {
                activity.badPageCount = Integer.parseInt(activity.commentListResBody.pageInfo.totalPage);
                activity.maxPage = activity.badPageCount;
                activity.badComments = activity.commentListResBody.commentList;
            }
            // Comments are appended rather than replaced, so any entries still in the shared list
            // stay in front of the new ones.
            activity.comments.addAll(activity.commentListResBody.commentList);
            activity.commentAdapter.notifyDataSetChanged();
            activity.commentListView.setSelection(0);
            activity.commentListView.setCurrentBottomAutoRefreshAble(true);
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
        // The list is cleared and the adapter notified before the response type is checked, so
        // every header response leaves the list empty.
        activity.comments.clear();
        activity.commentAdapter.notifyDataSetChanged();
        // Only response types "55" and "0" show the empty tip; bottom auto-refresh is re-enabled
        // in every case.
        if (header.getRspType().equals("55") || header.getRspType().equals("0")) {
            activity.showEmptyTip(tabType, header);
        }
        activity.commentListView.setCurrentBottomAutoRefreshAble(true);
    }
}
