/*
 * Turns the filter-info response into the option groups of TravelListActivity's filter popup.
 * onSuccess copies scenery names from the response and maps each name to its id. It then adds the
 * scenery, price and hotel-star name arrays to filterOptions and calls showFilterPopup. onHeader
 * handles a header-only reply instead: it parses two header codes into activity fields, may show a
 * toast and passes the header to the error layout.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetLineFilterInfoResBody;
import com.qualerel.pad.util.ToastUtil;

class FilterInfoCallback extends WebServiceCallbackAdapter {
    final TravelListActivity activity;

    FilterInfoCallback(TravelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo info) {
        super.onCancel(info);
    }

    @Override
    public void onSuccess(JsonResponse resp, RequestInfo params) {
        ResponseContent responseContent = resp.getResponseContent(GetLineFilterInfoResBody.class);
        GetLineFilterInfoResBody body = (GetLineFilterInfoResBody) responseContent.getBody();
        // The scenery list from the response is kept on the activity so later code can reach the
        // full objects.
        this.activity.sceneryFilters = body.filterSceneryList;
        // The array is sized from the response list, so an empty list gives an empty scenery
        // group.
        String[] sceneries = new String[this.activity.sceneryFilters.size()];
        for (int i = 0; i < this.activity.sceneryFilters.size(); i++) {
            // If the first entry's name equals one fixed string, it is renamed to another fixed
            // string before it is copied. The array and destinationMap then both hold the new
            // name.
            if (this.activity.sceneryFilters.get(0).srName.equals("\u5168\u90e8")) {
                this.activity.sceneryFilters.get(0).srName = "\u4e0d\u9650";
            }
            sceneries[i] = this.activity.sceneryFilters.get(i).srName;
            // destinationMap maps each shown name back to its srId. If two entries share a name,
            // the later id wins.
            this.activity.destinationMap.put(this.activity.sceneryFilters.get(i).srName, this.activity.sceneryFilters.get(i).srId);
        }
        // The order of these adds fixes the group order in filterOptions: scenery first, then
        // price, then hotel star.
        this.activity.filterOptions.add(sceneries);
        this.activity.filterOptions.add(this.activity.filterData.priceNames);
        this.activity.filterOptions.add(this.activity.filterData.hotelStarNames);
        this.activity.showFilterPopup();
    }

    @Override
    public void onHeader(Header header, RequestInfo params) {
        super.onHeader(header, params);
        try {
            // rspType goes into lastLoadedPage and rspCode into sortIndex. A non-numeric value
            // throws and is ignored, which keeps the previous values. If rspType fails, rspCode is
            // never parsed.
            this.activity.lastLoadedPage = Integer.parseInt(header.getRspType());
            this.activity.sortIndex = Integer.parseInt(header.getRspCode());
        } catch (Exception e) {
        }
        // A lastLoadedPage of 55 shows one toast. A lastLoadedPage of 0 together with a sortIndex
        // of 1 shows another. Both checks run on every header.
        if (this.activity.lastLoadedPage == 55) {
            ToastUtil.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a,\u8bf7\u7a0d\u5019", this.activity);
        }
        if (this.activity.lastLoadedPage == 0 && this.activity.sortIndex == 1) {
            ToastUtil.showToast("\u6682\u65e0\u666f\u70b9\u4fe1\u606f", this.activity);
        }
        // Whatever the codes, the empty layout is hidden and the header is shown on the error
        // layout.
        this.activity.emptyLayout.setVisibility(View.GONE);
        this.activity.errorLayout.showError(header, null);
    }
}
