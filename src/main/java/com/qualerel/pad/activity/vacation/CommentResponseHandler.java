/*
 * Applies a comment page response to CommentListView. On success it updates totalPage, the tab
 * labels and the comment list, replacing the list on a fresh load and appending on a load-more. On
 * an error header it undoes the page advance and empties the list. Both paths end the
 * pull-to-refresh animation.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.comment.CommentListResBody;
import com.qualerel.pad.util.ToastUtil;

/**
 * 评论列表回调处理
 */
class CommentResponseHandler extends WebServiceCallbackAdapter {
    final CommentListView outerView;

    CommentResponseHandler(CommentListView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo tag) {
        outerView.listView.onRefreshComplete();
        ResponseContent responseContent = response.getResponseContent(CommentListResBody.class);
        if (responseContent != null) {
            outerView.responseBody = (CommentListResBody) responseContent.getBody();
            if (null != outerView.responseBody) {
                // With a null or empty dpList the tab counts and totalPage keep their previous
                // values; a fresh load still empties the list.
                if (null != outerView.responseBody.dpList && !outerView.responseBody.dpList.isEmpty()) {
                    if (null != outerView.responseBody.pageInfo && !TextUtils.isEmpty(outerView.responseBody.pageInfo.totalPage)) {
                        try {
                            // An unparsable total page count falls back to 1, which makes the next
                            // pull show the no-more toast.
                            outerView.totalPage = Integer.parseInt(outerView.responseBody.pageInfo.totalPage);
                        } catch (Exception e) {
                            e.printStackTrace();
                            outerView.totalPage = 1;
                        }
                    }
                    // On a fresh load the old comments are dropped before the new page is added;
                    // on a load-more they stay and the page is appended.
                    if (!outerView.loadingMore) {
                        outerView.comments.clear();
                    }
                    // 评价类型Tab数据
                    // 总个数，差评个数，中评个数，好评个数
                    outerView.tabNames[0] = "全部(" + outerView.responseBody.totalNum + ")";
                    outerView.tabNames[1] = "好评(" + outerView.responseBody.goodNum + ")";
                    outerView.tabNames[2] = "中评(" + outerView.responseBody.midNum + ")";
                    outerView.tabNames[3] = "差评(" + outerView.responseBody.badNum + ")";
                    outerView.tabAdapter.notifyDataSetChanged();
                    // 评价数据
                    outerView.comments.addAll(outerView.responseBody.dpList);
                    outerView.commentAdapter.notifyDataSetChanged();
                    if (!outerView.loadingMore) {
                        // Only a fresh load jumps back to the first row; a load-more keeps the
                        // scroll position.
                        outerView.listView.setSelection(0);
                    }
                } else if (!outerView.loadingMore) {
                    outerView.comments.clear();
                    outerView.commentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo tag) {
        super.onHeader(header, tag);
        outerView.listView.onRefreshComplete();
        if (outerView.loadingMore) {
            // A failed load-more undoes the increment from onRefresh, so the next pull asks for
            // the same page again; e.g. pageIndex 3 returns to 2 and the next pull requests 3.
            outerView.pageIndex--;
        }
        // The list is emptied on any error header, including pages already shown before a failed
        // load-more.
        outerView.comments.clear();
        outerView.commentAdapter.notifyDataSetChanged();
        ToastUtil.showToast(header.getRspDesc(), outerView.activity);
    }
}
