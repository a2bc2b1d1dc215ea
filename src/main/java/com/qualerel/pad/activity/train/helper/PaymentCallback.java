/*
 * Handles the reply to the payment request: the body, with its order content and signature, goes
 * to the owner's startAlipay, and the header's description text is shown as a toast.
 */
package com.qualerel.pad.activity.train.helper;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.res.TrainAlipayRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class PaymentCallback extends WebServiceCallbackAdapter {

    final TrainOrderActions owner;

    PaymentCallback(TrainOrderActions owner) {
      this.owner = owner;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
      TrainAlipayRes res = response.getResponseContent(TrainAlipayRes.class).getBody();

      owner.startAlipay(res);
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo info) {
      super.onHeader(header, info);
      // Uses the application context and toasts for every header this callback receives, after the
      // adapter's own handling.
      ToastUtil.showToast(header.getRspDesc(), owner.activity.getApplicationContext());
    }
  }
