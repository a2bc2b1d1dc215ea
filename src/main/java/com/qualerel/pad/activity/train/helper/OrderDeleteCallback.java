/*
 * Handles the reply to an order delete request by showing a fixed success toast on the owner's
 * activity and then notifying the listener.
 */
package com.qualerel.pad.activity.train.helper;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class OrderDeleteCallback extends WebServiceCallbackAdapter {

    final TrainOrderActions owner;
    final OrderActionListener listener;

    OrderDeleteCallback(TrainOrderActions owner, OrderActionListener listener) {
      this.owner = owner;
      this.listener = listener;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
      // The reply body is not read; any call to onSuccess counts as a deletion.
      String info1 = "订单删除成功";
      ToastUtil.showToast(info1, owner.activity);
      listener.onSuccess();
    }
  }
