/*
 * Shows the reply to a keyword search in the search view. On success it replaces the view's
 * scenery list with the reply's sceneries and draws them as map markers. It swaps the detail
 * fragment for the map and the history fragment for the result-list fragment. It passes the reply
 * and keyword to the result list, then hides the progress and error layouts. An error header is
 * shown as a toast; a cancel does nothing.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryListResBody;
import com.qualerel.pad.util.ToastUtil;

class SearchResultCallback extends WebServiceCallbackAdapter{

    final SearchSceneryView owner;

    /**
     * Keyword the search was sent with, handed to the result list together with the reply.
     */
    final String keyword;

    SearchResultCallback(SearchSceneryView owner, String keyword) {
        super();
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onCancel(final CancelInfo cancelInfo) {
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        ResponseContent rspContent = response.getResponseContent(GetSceneryListResBody.class);
        GetSceneryListResBody resBody = (GetSceneryListResBody) rspContent.getBody();

        if (!owner.sceneries.isEmpty())
            owner.sceneries.clear();
        owner.sceneries.addAll(resBody.scenerys);

        if (owner.baiDuMapView != null){
            owner.baiDuMapView.showSceneryMarkers(owner.sceneries);
        }
        // The first transaction brings back the map: it is added and put on the back stack the
        // first time, or only shown when already added but hidden; when it is visible nothing is
        // committed.
        owner.transaction = owner.fragmentManager.beginTransaction();
        if (!owner.baiDuMapView.isAdded()) {
            owner.transaction.addToBackStack(null);
            owner.transaction.hide(owner.sceneryDetail).add(R.id.baidu_map_view, owner.baiDuMapView).commit();
        } else if (!owner.baiDuMapView.isVisible()){
            owner.transaction.hide(owner.sceneryDetail).show(owner.baiDuMapView).commit();
        }

        owner.transaction = owner.fragmentManager.beginTransaction();
        owner.activity.setTitleChange(false);
        // Same pattern for the left pane; both branches give the reply to the result list, so new
        // results reach it whether or not it was just added.
        if (!owner.scenerySearchResultView.isAdded() && (!owner.scenerySearchResultView.isVisible())){
            owner.transaction.addToBackStack(null);
            owner.transaction.hide(owner.mainViewLeft).add(R.id.scenery_main_view_left, owner.scenerySearchResultView).commit();

            owner.scenerySearchResultView.onKeywordListLoaded(resBody, keyword);
        } else {
            owner.scenerySearchResultView.onKeywordListLoaded(resBody, keyword);
        }
        owner.progressLayout.setVisibility(View.GONE);
        owner.resultContainer.setVisibility(View.VISIBLE);
        owner.loadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onHeader(Header header, RequestInfo requestInfo) {
        ToastUtil.showToast(header.getRspDesc(), owner.activity);
    }

}
