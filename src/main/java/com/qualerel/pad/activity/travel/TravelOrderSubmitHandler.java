/*
 * Handles the reply to a self-trip order submission, reading the chosen package, the request and
 * the line from its TravelOrderSubmitHelper. On success it builds an XYKPayMentBundle and moves on
 * to TravelChoosePaymentActivity. Response code "1100" opens TravelOrderRepeatActivity with the
 * returned order, and any other error header goes to the helper's failure handling. Each path
 * starts the next screen and then finishes the helper's context, which must be an Activity.
 */
package com.qualerel.pad.activity.travel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.entity.json.travel.resbody.SelfTripSubmitOrderResBody;

import java.io.Serializable;

class TravelOrderSubmitHandler extends WebServiceCallbackAdapter {

    final TravelOrderSubmitHelper submitHelper;

    TravelOrderSubmitHandler(TravelOrderSubmitHelper submitHelper) {
        this.submitHelper = submitHelper;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        ResponseContent responseContent = response
                .getResponseContent(SelfTripSubmitOrderResBody.class);
        SelfTripSubmitOrderResBody result = (SelfTripSubmitOrderResBody) responseContent.getBody();
        // The payment bundle mixes server values (order ids, amount, pay list, times) with the
        // user's choices held by the helper. packageIndex must lie within packages, and the
        // request's resourceList needs at least one entry, whose useDate becomes the date.
        XYKPayMentBundle payMen = new XYKPayMentBundle();
        payMen.orderId = result.orderId;
        payMen.orderSerialId = result.orderSerialId;
        payMen.totalPrice = result.payAmount;
        payMen.fromActivity = "TravelOrderWriteActivity";
        payMen.name = submitHelper.packages.get(submitHelper.packageIndex).plName;
        payMen.date = submitHelper.orderRequest.resourceList.get(0).useDate;
        payMen.man = submitHelper.orderRequest.adults;
        payMen.child = submitHelper.orderRequest.children;
        payMen.num = submitHelper.orderRequest.buyNum;
        payMen.payList = result.payList;
        payMen.linkName = submitHelper.orderRequest.linkName;
        payMen.systemTime = result.systemTime;
        payMen.overDateTime = result.overDateTime;
        payMen.lineId = submitHelper.lineId;
        payMen.activityType = submitHelper.activityType;
        // The helper's own intent is retargeted instead of creating a new one, so any extras it
        // already carries go to the payment screen along with lineId and the bundle.
        submitHelper.intent.setClass(submitHelper.context, TravelChoosePaymentActivity.class);
        submitHelper.intent.putExtra("lineId", submitHelper.lineId);
        submitHelper.intent.putExtra("TravelPaymentBundle", payMen);
        submitHelper.context.startActivity(submitHelper.intent);
        ((Activity) submitHelper.context).finish();
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        if (header.getRspCode().equals("1100")) {
            // onHeader gets no response argument, so the body is parsed from the request info
            // instead.
            ResponseContent responseContent = info.getJsonResponse()
                    .getResponseContent(SelfTripSubmitOrderResBody.class);
            Intent failIntent = new Intent(submitHelper.context, TravelOrderRepeatActivity.class);
            failIntent.putExtra("orderId",
                    ((SelfTripSubmitOrderResBody) responseContent.getBody()).orderId);
            failIntent.putExtra("lineId", submitHelper.lineId);
            failIntent.putExtra("hintString",
                    ((SelfTripSubmitOrderResBody) responseContent.getBody()).notify);
            failIntent.putExtra("SelfTripSubmitOrderResBody",
                    (Serializable) responseContent.getBody());
            // This condition holds only when payAmount is null, and in that case the amount falls
            // back to the "payAmount" extra of the helper's intent.
            if (((SelfTripSubmitOrderResBody) responseContent.getBody()).payAmount == null
                    && TextUtils.isEmpty(((SelfTripSubmitOrderResBody) responseContent.getBody()).payAmount)) {
                failIntent.putExtra("payAmount", submitHelper.intent.getStringExtra("payAmount"));
            }
            failIntent.putExtra("ResponseContent", responseContent);
            failIntent.putExtra("people", submitHelper.people);
            failIntent.putExtra("isOrderFailure", false);
            submitHelper.context.startActivity(failIntent);
            ((Activity) submitHelper.context).finish();
        } else {
            // All other codes, "77" included, are routed by handleSubmitFailure.
            submitHelper.handleSubmitFailure(header);
        }
    }
}
