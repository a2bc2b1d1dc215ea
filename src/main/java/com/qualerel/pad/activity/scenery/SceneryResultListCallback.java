/*
 * Receives the scenery list reply and writes it into SceneryListFragment's shared fields and
 * views. onHeader handles a header-level reply: it hides the loading view, then shows either a
 * toast or the error page. onSuccess parses the body, updates the paging numbers, replaces or
 * extends sceneryList, and pushes markers to the map fragment when one exists. It then settles the
 * list view's refresh state and visibility. The fragment's hasFiltered, isFirstPage and
 * isRefreshing flags decide how each result is merged and whether the list scrolls to the top.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryListResBody;
import com.qualerel.pad.util.ToastUtil;

/**
 * 列表请求回调
 */
class SceneryResultListCallback extends WebServiceCallbackAdapter
{
    /**
     * The owning list fragment; every result is written into its fields and views.
     */
    final SceneryListFragment owner;

    SceneryResultListCallback(SceneryListFragment paramSceneryListFragment) {
        owner = paramSceneryListFragment;
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo paramRequestInfo) {
        owner.loadingLayout.setVisibility(View.GONE);
        // Code "55" keeps the current list visible and shows only a toast. Any other code hides
        // the list and shows the error page.
        if (header.getRspCode().equals("55"))
        {
            ToastUtil.showToast(header.getRspDesc(), owner.context);
            owner.listContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            owner.contentLayout.setVisibility(View.VISIBLE);
            owner.listContainer.setVisibility(View.GONE);
            owner.listView.onRefreshComplete();
            owner.loadErrLayout.showError(header, header.getRspDesc());
        }
    }

    @Override
    public void onSuccess(JsonResponse jasonResponse, RequestInfo paramRequestInfo) {
        // Bottom auto-loading is switched back on first, so the list can ask for the next page
        // once this one is shown.
        owner.listView.setCurrentBottomAutoRefreshAble(true);
        ResponseContent responseContent = jasonResponse.getResponseContent(GetSceneryListResBody.class);
        // The body is kept on the fragment, and its pageInfo and scenerys are read from there
        // below.
        owner.sceneryListBody = ((GetSceneryListResBody)responseContent.getBody());
        // Exception also catches a NullPointerException, so a body without pageInfo takes the same
        // fallback. For example, page "3" and totalPage "7" give 3 and 7. Page "3" with totalPage
        // "abc" gives 1 and 99, because currentPage is reset even though it parsed.
        try{
            // If the page fields are missing or not numeric, paging falls back to page 1 of 99, so
            // bottom auto-loading can still continue.
            this.owner.currentPage = Integer.parseInt(owner.sceneryListBody.pageInfo.page);
            this.owner. totalPage = Integer.parseInt(owner.sceneryListBody.pageInfo.totalPage);
        }catch (Exception e){
            this.owner.currentPage = 1;
            this.owner.totalPage = 99;
        }
        // After a filter change the accumulated list is replaced instead of appended to. The flag
        // is reset so the following pages append again.
        if (owner.hasFiltered)
        {
            owner.sceneryList.clear();
            owner.hasFiltered = false;
        }
        owner.sceneryList.addAll(owner.sceneryListBody.scenerys);
        // The map gets the whole accumulated list, not just the new page, so after page 2 it is
        // given every scenery loaded so far.
        if ((owner.getBaiduMapFragment() != null) && (owner.sceneryList != null) && (!owner.sceneryList.isEmpty()))
            owner.getBaiduMapFragment().showSceneryMarkers(owner.sceneryList);
        owner.sceneryAdapter.notifyDataSetChanged();
        // Jump to the top only on a first-page load that is not a refresh. isRefreshing is cleared
        // on every success.
        if ((owner.isFirstPage) && (!owner.isRefreshing))
            owner.listView.setSelection(0);
        owner.isRefreshing = false;
        // The refresh indicator is ended and the list shown only after the adapter already holds
        // the new rows.
        owner.listView.onRefreshComplete();
        owner.listContainer.setVisibility(View.VISIBLE);
        owner.loadingLayout.setVisibility(View.GONE);
    }
}
