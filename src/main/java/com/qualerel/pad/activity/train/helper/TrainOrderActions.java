/*
 * Runs cancel, delete and payment actions for one order against the train web service, each as a
 * request sent with a loading dialog through the owning activity. Cancel and delete pass the
 * caller's listener to their reply callback, which fires it on success. Payment is a chain: pay2
 * sends the payment request, PaymentCallback hands the reply to startAlipay, the secure payer gets
 * handler with message code 1, and PaymentHandler calls handlePayResult with the result text. The
 * activity field is package-visible so these callbacks can show toasts on it.
 */
package com.qualerel.pad.activity.train.helper;

import android.os.Bundle;
import android.os.Handler;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.TrainOrderStateActivity;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject;
import com.qualerel.pad.activity.train.entity.req.TrainAlipayReq;
import com.qualerel.pad.activity.train.entity.req.TrainOrderCancelReq;
import com.qualerel.pad.activity.train.entity.req.TrainOrderDeleteReq;
import com.qualerel.pad.activity.train.entity.res.TrainAlipayRes;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.helper.MobileSecurePayer;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;

/**
 * 订单操作（取消，删除，支付）
 */
public class TrainOrderActions
{
  private OrderDetailObject orderDetail;
  BaseActivity activity;

  /**
   * Handler's no-argument constructor binds to the creating thread's Looper, so this object must
   * be built on a thread that has one, such as the main thread.
   */
  Handler handler = new PaymentHandler(this);

  public TrainOrderActions(BaseActivity activity, OrderDetailObject orderDetail)
  {
    this.activity = activity;
    this.orderDetail = orderDetail;
  }

  public void pay2()
  {
    requestPay();
  }

  private void requestPay()
  {
    TrainAlipayReq content = new TrainAlipayReq();
    content.memberId = AppConfig.userToken;
    content.orderId = orderDetail.orderId;
    content.orderSerId = orderDetail.orderSerId;
    content.payPrice = orderDetail.payPrice;

    TrainApiAction action = TrainApiAction.TRAIN_ALIPAY_SECURE;
    TrainServiceRequest service = new TrainServiceRequest(action);
    JsonRequestBuilder builder = new JsonRequestBuilder(activity.getApplicationContext(), service, content);

    activity.sendRequestWithDialog(builder,
	  new LoadingOptionsBuilder().setCancelable(true).build(), new PaymentCallback(TrainOrderActions.this));
  }

  void startAlipay(TrainAlipayRes res)
  {
    // For content "a=1" and sign "xyz" this gives a=1&sign="xyz"&sign_type="RSA".
    String orderInfo = res.content + "&sign=\"" + res.sign + "\"&" + getSignType();
    // The 1 is the message code that PaymentHandler dispatches to handlePayResult.
    new MobileSecurePayer().pay(orderInfo, handler, 1, activity);
  }

  void handlePayResult(String result)
  {
    try
    {
      int p1 = result.indexOf("resultStatus=");
      // Takes the text between "resultStatus={" and "};memo=": for resultStatus={9000};memo={}
      // this is 9000. If either marker is missing, substring throws and the catch below drops the
      // result with no toast.
      String s1 = result.substring(p1 + "resultStatus={".length(), result.indexOf("};memo="));
      String info = "";
      if (s1.equals("9000"))
      {
        Bundle bundle = new Bundle();
        bundle.putSerializable("flightOrderDetail", null);
        info = "支付成功";
        TrainOrderStateActivity.startActivity(activity, "支付成功", orderDetail);

      }
      else if (s1.equals("6001") || s1.equals("4000"))
      {
        // 6001 and 4000 only show a retry toast and open no screen; any other status besides 9000
        // counts as failed.
        info = "支付取消,请您重新支付！";
      }
      else
      {
        info = "支付失败,请您重新支付！";
        TrainOrderStateActivity.startActivity(activity, "支付失败", orderDetail);
      }
      ToastUtil.showToast(info, activity);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private String getSignType()
  {
    return "sign_type=\"RSA\"";
  }

  /**
   * 取消订单
   */
  public void cancelOrder(OrderActionListener listener)
  {
    TrainOrderCancelReq content = new TrainOrderCancelReq();
    content.memberId = AppConfig.userToken;
    content.orderId = orderDetail.orderId;
    content.orderSerId = orderDetail.orderSerId;

    TrainApiAction action = TrainApiAction.TRAIN_ORDER_CANCEL;
    TrainServiceRequest service = new TrainServiceRequest(action);
    JsonRequestBuilder builder = new JsonRequestBuilder(activity, service, content);
    activity.sendRequestWithDialog(
	  builder,
	  new LoadingOptionsBuilder().setLoadingMessage(R.string.app_activity_super_order_flight_canceling).setCancelable(true).build(),
	  new OrderCancelCallback(TrainOrderActions.this, listener));
  }

  public void deleteOrder(OrderActionListener listener)
  {
    TrainOrderDeleteReq content = new TrainOrderDeleteReq();
    content.memberId = AppConfig.userToken;
    // Delete sends no orderSerId, unlike cancel and payment.
    content.orderId = orderDetail.orderId;

    TrainApiAction action = TrainApiAction.TRAIN_ORDER_DELETE;
    TrainServiceRequest service = new TrainServiceRequest(action);
    JsonRequestBuilder builder = new JsonRequestBuilder(activity, service, content);
    activity.sendRequestWithDialog(builder,
	  new LoadingOptionsBuilder().setLoadingMessage(R.string.app_activity_super_order_flight_deleting).setCancelable(true).build(),
	  new OrderDeleteCallback(TrainOrderActions.this, listener)
    );
  }
}
