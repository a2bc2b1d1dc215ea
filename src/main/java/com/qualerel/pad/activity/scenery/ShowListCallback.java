/*
 * Handles the show-time list response for the booking page. Success stores the list, selects its
 * first entry and shows its time, plus its reminder when present. A cancel or header response
 * shows a toast and turns the show view into a retry button, which reloads the list with the
 * selected ticket's priceId.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryShowListResBody;
import com.qualerel.pad.util.ToastUtil;

class ShowListCallback extends WebServiceCallbackAdapter {

  final SceneryOrderFillFragment booking;

  ShowListCallback(SceneryOrderFillFragment booking) {
    this.booking = booking;
  }

  @Override
  public void onCancel(CancelInfo cancelinfo) {
    ToastUtil.showToast("您已取消操作", booking.activity);
    booking.showView.setOnClickListener(new CancelRetryClickListener(this));
  }

  @Override
  public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
    GetSceneryShowListResBody body =
        jsonresponse.getResponseContent(GetSceneryShowListResBody.class)
            .getBody();
    booking.showList = body.showList;
    // showList must be non-empty, since get(0) throws on an empty list.
    booking.selectedShow = booking.showList.get(0);
    // Restores the fragment as the click handler, replacing any retry listener left by an earlier
    // failure.
    booking.showView.setOnClickListener(booking);
    booking.showView.setText(booking.selectedShow.timeDesc);
    // The reminder view is only made visible here and never hidden, so it keeps its previous
    // visibility when remindDesc is null.
    if (booking.showList.get(0).remindDesc != null) {
      booking.showTimeView.setVisibility(View.VISIBLE);
      booking.showTimeView.setText(booking.selectedShow.remindDesc);
    }
  }

  @Override
  public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
    ToastUtil.showToast("获取场次失败", booking.activity);
    booking.showView.setOnClickListener(new ShowListRetryClickListener(this));
  }
}
