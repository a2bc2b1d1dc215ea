/*
 * Receives the reply to SceneryPayFragment's extra-order request, reads its body as
 * SceneryExtraOrderResBody and passes it to fillOrderData.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.SceneryExtraOrderResBody;

class ExtraOrderCallback extends WebServiceCallbackAdapter
{
  final SceneryPayFragment owner;

  ExtraOrderCallback(SceneryPayFragment payFragment)
  {
    this.owner = payFragment;
  }

  @Override
  public void onSuccess(JsonResponse response, RequestInfo requestInfo)
  {
    ResponseContent responseContent = response.getResponseContent(SceneryExtraOrderResBody.class);
    // A missing content or body leaves the fragment untouched, so its price display is not filled
    // from this reply.
    if (responseContent != null)
    {
      SceneryExtraOrderResBody resBody = (SceneryExtraOrderResBody)responseContent.getBody();
      if (resBody != null)
        this.owner.fillOrderData(resBody);
    }
  }
}
