/*
 * Handles the nearby-scenery search response for a search centred on center. On success it
 * replaces sceneryList with the returned sceneries, draws their markers and a circle of radius
 * 30000 around the centre, and fills the left-side search-result panel. A header response shows
 * its RspDesc as a toast.
 */
package com.qualerel.pad.activity.scenery;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryListResBody;
import com.qualerel.pad.util.ToastUtil;

class PriceRequestCallback extends WebServiceCallbackAdapter {

  final SceneryMapFragment mapFragment;
  final LatLng center;

  PriceRequestCallback(SceneryMapFragment mapFragment, LatLng center) {
    this.mapFragment = mapFragment;
    this.center = center;
  }

  @Override
  public void onCancel(CancelInfo cancelinfo) {
    super.onCancel(cancelinfo);
  }

  @Override
  public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
    GetSceneryListResBody body =
        jsonresponse.getResponseContent(GetSceneryListResBody.class).getBody();
    // The list is emptied first, so the markers reflect only this response's sceneries.
    if (!mapFragment.sceneryList.isEmpty()) {
      mapFragment.sceneryList.clear();
    }
    mapFragment.sceneryList.addAll(body.scenerys);
    mapFragment.showSceneryMarkers(mapFragment.sceneryList);
    // Fill and border colours come from resources, and the border stroke has width 1.
    CircleOptions circleoptions = new CircleOptions().fillColor(
        mapFragment.getResources().getColor(R.color.tongcheng_circle_color)).center(center).stroke(
        new Stroke(1, mapFragment.getResources().getColor(R.color.tongcheng_circle_border_color))).radius(30000);

    mapFragment.baiduMap.addOverlay(circleoptions);
    // A new transaction is begun for each response and stored on the fragment.
    mapFragment.fragmentTransaction = mapFragment.fragmentManager3.beginTransaction();
    // If the result view is not showing yet, it is added into scenery_main_view_left with the main
    // left view hidden, on the back stack so back restores the main view; otherwise only its data
    // is refreshed.
    if (!mapFragment.getSearchResultView().isVisible()) {
      mapFragment.fragmentTransaction.addToBackStack(null);
      mapFragment.fragmentTransaction.hide(mapFragment.getMainViewLeft()).add(
          R.id.scenery_main_view_left, mapFragment.getSearchResultView()).commit();
      // The list is delivered right after commit is called, and commit itself runs asynchronously.
      mapFragment.getSearchResultView().onLocationListLoaded(body, center);
    } else {
      mapFragment.getSearchResultView().onLocationListLoaded(body, center);
    }
    ((TongchengMainUIActivity) mapFragment.getHostActivity()).setTitleChange(false);
  }

  @Override
  public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
    super.onHeader(header, requestinfo);
    ToastUtil.showToast(header.getRspDesc(), mapFragment.getActivity());
  }
}
