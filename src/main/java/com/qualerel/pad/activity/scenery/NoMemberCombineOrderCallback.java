/*
 * Handles the reply to SceneryOrderFillFragment's combined-order request. A parsed
 * CombineOrderResBody goes to the fragment's handleOrderResult with false. A header reply clears
 * the fragment's travelerInfos, then either shows a confirm dialog or opens OrderFailFragment in
 * scenery_order_right_detail_container. It reads and writes the fragment's activity, travelerInfos
 * and fragmentTransaction fields.
 */
package com.qualerel.pad.activity.scenery;

import android.os.Bundle;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.CombineOrderResBody;
import com.qualerel.pad.util.ConfirmDialog;

class NoMemberCombineOrderCallback extends WebServiceCallbackAdapter {

  final SceneryOrderFillFragment booking;

  NoMemberCombineOrderCallback(SceneryOrderFillFragment booking) {
    this.booking = booking;
  }

  /**
   * Cancellation leaves travelerInfos and the page untouched.
   */
  @Override
  public void onCancel(CancelInfo cancelinfo) {
  }

  @Override
  public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
    // A null content skips handling, so no result screen is shown.
    ResponseContent responseContent = jsonresponse.getResponseContent(CombineOrderResBody.class);
    if (responseContent != null) {
      CombineOrderResBody combineorderbody =
          (CombineOrderResBody) responseContent.getBody();
      booking.handleOrderResult(combineorderbody, false);
    }
  }

  @Override
  public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
    // Travelers are cleared on every error header, whichever branch follows.
    booking.travelerInfos.clear();
    // Code 5000 keeps the user on this page with a dialog showing the server message; any other
    // code opens the failure page.
    if ("5000".equals(header.getRspCode())) {
      // DialogResultCallback is built from this callback. The dialog shows the server's
      // description with 确定 as its button label.
      new ConfirmDialog(
          booking.activity, new DialogResultCallback(this), 0,
          header.getRspDesc(), "", "确定").showCentered();
    } else {
      // 组合下单失败
      OrderFailFragment orderFailFragment = new OrderFailFragment();
      Bundle bundle = new Bundle();
      // The failure page gets the server's description under the RspDesc key.
      bundle.putString("RspDesc", header.getRspDesc());
      orderFailFragment.setArguments(bundle);
      booking.fragmentTransaction = booking.getFragmentManager().beginTransaction();
      // The back stack entry lets back, or the fail page's close button, return to the hidden
      // booking page.
      booking.fragmentTransaction.addToBackStack(null);
      booking.fragmentTransaction.hide(booking).add(R.id.scenery_order_right_detail_container, orderFailFragment).commit();
    }
  }
}
