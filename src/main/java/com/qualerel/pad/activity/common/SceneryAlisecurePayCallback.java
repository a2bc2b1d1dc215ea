/*
 * Turns the reply to the pay request into a payment start: on success the body's string goes to
 * MobileSecurePayer along with the fragment's payResultHandler. A non-success header or a cancel
 * only shows a toast.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.AlisecurePayResBody;
import com.qualerel.pad.helper.MobileSecurePayer;
import com.qualerel.pad.util.ToastUtil;

/**
 * Handles the Alipay request reply for SceneryPayFragment.
 */
class SceneryAlisecurePayCallback extends WebServiceCallbackAdapter
{
  final SceneryPayFragment owner;

  SceneryAlisecurePayCallback(SceneryPayFragment payFragment)
  {
    this.owner = payFragment;
  }

  @Override
  public void onCancel(CancelInfo cancelInfo)
  {
    // Shown when WebServiceHandler finds the call cancelled before delivery, with the owner's
    // activity as the toast context.
    ToastUtil.showToast("您已取消操作", this.owner.getActivity());
  }

  @Override
  public void onSuccess(JsonResponse response, RequestInfo requestInfo)
  {
    // Parsed with AlisecurePayResBody so that getBody can be cast. A null content starts no
    // payment and shows nothing.
    ResponseContent responseContent = response.getResponseContent(AlisecurePayResBody.class);
    if (responseContent != null)
    {
      // The returned string goes to MobileSecurePayer with what=1, the only case PayResultHandler
      // acts on.
      String requestUionXml = ((AlisecurePayResBody)responseContent.getBody()).requestUionXml;
      new MobileSecurePayer().pay(requestUionXml, this.owner.payResultHandler, 1, this.owner.getActivity());
    }
  }

  @Override
  public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
    // Shows the server's response description as a toast.
    ToastUtil.showToast(header.getRspDesc(), owner.getActivity());
  }
}
