/*
 * Handles the reply to the combined order submitted from SceneryOrderFillFragment. An error header
 * either pops a dialog or replaces the form with an OrderFailFragment. A success body goes to the
 * fragment's handleOrderResult.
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

class CombineOrderCallback extends WebServiceCallbackAdapter
{
  final SceneryOrderFillFragment owner;

  CombineOrderCallback(SceneryOrderFillFragment sceneryOrderFillFragment)
  {
    super();
    this.owner = sceneryOrderFillFragment;
  }

  @Override
  public void onCancel(CancelInfo cancelInfo)
  {
  }

  @Override
  public void onHeader(ResponseContent.Header header, RequestInfo requestInfo)
  {
    // The entered traveler list is cleared on every header response, whichever branch follows.
    this.owner.travelerInfos.clear();
    // Header code "5000" keeps the user on the form and shows the description in a centered dialog
    // whose button listener does nothing.
    if ("5000".equals(header.getRspCode()))
    {
      new ConfirmDialog(this.owner.activity, new DialogCallbackListener(this), 0, header.getRspDesc(), "", "确定").showCentered();
      return;
    }
    OrderFailFragment orderFailFragment = new OrderFailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("RspDesc", header.getRspDesc());
    orderFailFragment.setArguments(bundle);
    // Any other code shows the failure page in the right-hand container and hides the form; the
    // back-stack entry lets Back return to the form. The description travels in the "RspDesc"
    // argument.
    this.owner.fragmentTransaction = this.owner.getFragmentManager().beginTransaction();    
    this.owner.fragmentTransaction.addToBackStack(null);
    this.owner.fragmentTransaction.hide(this.owner).add(R.id.scenery_order_right_detail_container, orderFailFragment).commit();
  }

  @Override
  public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo)
  {
    ResponseContent responseContent = jsonResponse.getResponseContent(CombineOrderResBody.class);
    // A null content skips handleOrderResult, so the form stays as it was.
    if (responseContent != null)
    {
      CombineOrderResBody combineOrderResBody = (CombineOrderResBody)responseContent.getBody();
      this.owner.handleOrderResult(combineOrderResBody, true);
    }
  }
}
