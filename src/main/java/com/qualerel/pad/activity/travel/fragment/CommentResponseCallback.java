/*
 * Handles the reply to a comment-list request sent by SceneryFragment.requestComments, writing
 * straight into that fragment's package-visible fields. The first reply becomes the fragment's
 * comment data and fills the count and good-rate labels. Replies for later pages append their
 * comments to that same object. The adapter is created once over that object, so appending and
 * then calling notifyDataSetChanged is what shows new pages. Error headers switch the fragment to
 * its error layout.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.travel.adapter.CommentAdapter;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripMixedCommentListResBody;

import java.text.DecimalFormat;

/**
 * 返回结果处理
 */
class CommentResponseCallback extends WebServiceCallbackAdapter {
    final SceneryFragment parent;

    CommentResponseCallback(SceneryFragment mainActivity) {
        parent = mainActivity;
    }

    /**
     * 返回正确时
     * 
     * @param json
     *            返回结果
     * @param info
     *            请求
     */
    @Override
    public void onSuccess(JsonResponse json, RequestInfo info) {
        parent.responseContent = json
                .getResponseContent(GetSelfTripMixedCommentListResBody.class);
        // commentData is null only before the first reply has been stored, so this branch
        // separates the first page from appended pages.
        if (parent.commentData == null) {
            parent.commentData = parent.responseContent.getBody();

            // With no commentInfo the summary and list are hidden, though the visibility steps
            // after this branch make all visible again.
            if (parent.responseContent
                    .getBody().commentInfo == null) {
                parent.all.setVisibility(View.GONE);
                parent.no_data_tip.setVisibility(View.GONE);
                parent.listContainer.setVisibility(View.GONE);
            } else {
                parent.comment_count.setText("评价("
                        + parent.responseContent.getBody().commentInfo.totalNum
                        + ")");
                // The rate is goodNum over totalNum times 100, with two decimals: goodNum "45" and
                // totalNum "50" give 90.0, shown as "90.00". A value below 1 has no leading zero,
                // so 0.5 becomes ".50".
                String good_rate = new DecimalFormat("#.00")
                        .format((float) (Double.parseDouble(
                                parent.responseContent.getBody().commentInfo.goodNum)
                                / Double.parseDouble(
                                        parent.responseContent.getBody().commentInfo.totalNum)
                                * 100));
                parent.good_comment_rate
                        .setText("好评率(" + good_rate + "%)");
            }
        } else {
            // Later pages go into the first reply's list, which the adapter already holds.
            parent.commentData.commentList.addAll(
                    parent.responseContent.getBody().commentList);
        }
        // The adapter is built only when the list has none, which is on the first reply, over
        // commentData.
        if (parent.mListView.getAdapter() == null) {
            parent.mCommentAdapter = new CommentAdapter(
                    parent.getActivity(),
                    parent.commentData);
            parent.mListView.setAdapter(parent.mCommentAdapter);
        }
        parent.mListView.onRefreshComplete();
        parent.mCommentAdapter.notifyDataSetChanged();
        Header head = parent.responseContent.getHeader();
        head.setRspCode("77");

        // This runs after either branch above, so all ends up visible even when commentInfo was
        // null.
        parent.all.setVisibility(View.VISIBLE);
        parent.no_data_tip.setVisibility(View.GONE);
        // When no network is available but data exists, the list gives way to the error layout,
        // which receives the header edited just above.
        if (!parent.isNetworkAvailable()
                && parent.commentData != null) {
            parent.all.setVisibility(View.GONE);
            parent.no_data_tip.setVisibility(View.GONE);
            parent.listContainer.setVisibility(View.VISIBLE);
            parent.errorLayout.showError(head, null);
        }
    }

    /**
     * 错误时
     * 
     * @param head
     *            返回头
     * @param info
     *            请求
     */
    @Override
    public void onHeader(Header head, RequestInfo info) {
        // On an error header the summary and loading tip are hidden and the error container is
        // shown. The error layout's retry goes through CommentRetryListener.
        parent.all.setVisibility(View.GONE);
        parent.no_data_tip.setVisibility(View.GONE);
        parent.listContainer.setVisibility(View.VISIBLE);
        parent.errorLayout.showError(head, null);
    }
}
