/*
 * Handles the response for a tab's first or next page of comments, with the fragment's
 * commentsLoaded flag choosing the path. Before the first load, a non-empty result clears the
 * cached per-tab lists, reads paging, score and the three grade counts, replaces the shared
 * comments list and binds the top comment. Once comments are loaded, a page is appended only when
 * the fragment's commentType still matches this callback's tab, and the pull-to-refresh list is
 * released either way. onHeader splits on the same flag to pick either the first-load layout or a
 * paging toast.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetCommentListResBody;
import com.qualerel.pad.util.ToastUtil;

class CommentListCallback extends WebServiceCallbackAdapter {
    final SceneryDetailFragment activity;
    /**
     * Tab the request was made for, captured at creation so that a late response can be checked
     * against the fragment's current commentType.
     */
    final String tabType;

    CommentListCallback(SceneryDetailFragment fragment, String s) {
        super();
        activity = fragment;
        tabType = s;
    }

    @Override
    public void onCancel(CancelInfo cancelinfo) {
        super.onCancel(cancelinfo);
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
        ResponseContent responsecontent = jsonresponse.getResponseContent(GetCommentListResBody.class);
        activity.commentListResBody = (GetCommentListResBody) responsecontent.getBody();
        // An absent body, an absent list or an empty list leaves the fragment's comment state
        // unchanged.
        if (activity.commentListResBody != null && activity.commentListResBody.commentList != null && !activity.commentListResBody.commentList.isEmpty()) {
            if (!activity.commentsLoaded) {
                activity.comments.clear();
                // Dropping the cached tab lists means the good, mid and bad lists must be fetched
                // again after this reload.
                activity.goodComments = null;
                activity.midComments = null;
                activity.badComments = null;
                activity.progressLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.allCommentsLink.setVisibility(View.VISIBLE);
                // page and totalPage arrive as strings and are parsed here, so a non-numeric value
                // throws NumberFormatException. For example, "1" and "4" give commentPage 1 and
                // maxPage 4.
                activity.commentPage = Integer.parseInt(activity.commentListResBody.pageInfo.page);
                activity.maxPage = Integer.parseInt(activity.commentListResBody.pageInfo.totalPage);
                activity.score = activity.commentListResBody.starNum;
                activity.goodCount = activity.commentListResBody.sceneryCommentInfo.goodNum;
                activity.midCount = activity.commentListResBody.sceneryCommentInfo.midNum;
                activity.badCount = activity.commentListResBody.sceneryCommentInfo.badNum;
                activity.comments = activity.commentListResBody.commentList;
                // bindTopComment runs only after the score, counts and new list are stored on the
                // fragment.
                activity.bindTopComment();
            }
            // Paging case: a page for a tab the user has since left is dropped, but refresh
            // completion and bottom auto-refresh still run so the list stays usable.
            if (activity.commentsLoaded) {
                if (activity.commentType == tabType) {
                    activity.comments.addAll(activity.commentListResBody.commentList);
                    activity.commentAdapter.notifyDataSetChanged();
                }
                activity.commentListView.onRefreshComplete();
                // This path re-enables bottom auto-refresh after every page; onHeader re-enables
                // it only while commentPage < maxPage.
                activity.commentListView.setCurrentBottomAutoRefreshAble(true);
                return;
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
        // Before the first load, the previous body is replaced by an empty one and the progress
        // view is hidden in every branch.
        if (!activity.commentsLoaded) {
            activity.commentListResBody = new GetCommentListResBody();
            activity.progressLayout.setVisibility(View.GONE);
            // these response codes show the no-network error page
            if (header.getRspCode().equals("33") || header.getRspCode().equals("77")) {
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.GONE);
                activity.loadErrorLayout.showError(header, "\u65e0\u7f51\u7edc");
                return;
            } else if (!activity.commentsLoaded && "0" == tabType) {
                activity.allCommentsLink.setVisibility(View.GONE);
                activity.commentSummaryLayout.setVisibility(View.GONE);
                return;
            } else {
                return;
            }
        } else if (activity.commentsLoaded) {
            activity.commentListView.onRefreshComplete();
            if (activity.commentPage < activity.maxPage) {
                activity.commentListView.setCurrentBottomAutoRefreshAble(true);
            }
            ToastUtil.showToast(header.getRspDesc(), activity.getActivity());
        }
    }
}
