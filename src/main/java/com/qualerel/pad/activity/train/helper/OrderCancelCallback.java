package com.qualerel.pad.activity.train.helper;

import android.text.TextUtils;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.activity.train.entity.res.TrainOrderCancelRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

/**
 * Handles a cancel reply: shows the server's cancelResult text, or a message for its status, then
 * notifies the listener unless cancelResult is "0" (not cancelled).
 */
class OrderCancelCallback extends WebServiceCallbackAdapter {

    final TrainOrderActions owner;
    final OrderActionListener listener;

    OrderCancelCallback(TrainOrderActions owner, OrderActionListener listener) {
      this.owner = owner;
      this.listener = listener;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
      TrainOrderCancelRes res = response.getResponseContent(TrainOrderCancelRes.class).getBody();
      // "0" shows the failure text; null, empty or "1" falls back to the fixed text, which says the
      // order is being updated; any other text is shown as sent.
      String info1 = "0".equals(res.cancelResult) ? "取消订单失败，请稍后再试"
          : !TextUtils.isEmpty(res.cancelResult) && !"1".equals(res.cancelResult) ? res.cancelResult : "取消成功！订单更新中，请耐心等待";
      ToastUtil.showToast(info1, owner.activity);

      if (!"0".equals(res.cancelResult)) {
        listener.onSuccess();
      }
    }
  }
