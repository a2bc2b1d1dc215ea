/*
 * Handles the delete request's reply. A non-null response with readable content shows a success
 * toast and calls getContactData, which clears contacts and queries again. A header reply only
 * shows its description as a toast. Selected entries are not touched here.
 */
package com.qualerel.pad.activity.common.contact;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.UpdateContactResBody;
import com.qualerel.pad.util.ToastUtil;

class DeleteContactCallback extends WebServiceCallbackAdapter
{
  final ContactSelectView selectView;

  DeleteContactCallback(ContactSelectView paramContactSelectView)
  {
    this.selectView = paramContactSelectView;
  }

  @Override
  public void onSuccess(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo)
  {
    if ((paramJsonResponse != null) && ((ResponseContent)paramJsonResponse.getResponseContent(UpdateContactResBody.class) != null)) {
      ToastUtil.showToast("删除成功", this.selectView.activity);

      this.selectView.getContactData();
    }
  }

  @Override
  public void onHeader(ResponseContent.Header paramHeader, RequestInfo paramRequestInfo)
  {
    ToastUtil.showToast(paramHeader.getRspDesc(), this.selectView.activity);
  }
}
