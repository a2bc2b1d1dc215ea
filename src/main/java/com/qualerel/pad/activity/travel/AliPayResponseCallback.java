/*
 * Handles the reply to the Alipay request of TravelOrderSuccessActivity. On success it builds a
 * signed order string and hands it to MobileSecurePayer, together with the activity's handler and
 * what value 1. Cancel replies and header replies only show a toast.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.SelfTripAliSecurePayResBody;
import com.qualerel.pad.helper.MobileSecurePayer;
import com.qualerel.pad.util.ToastUtil;

class AliPayResponseCallback extends WebServiceCallbackAdapter {

    final TravelOrderSuccessActivity activity;

    AliPayResponseCallback(TravelOrderSuccessActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo info){
        ToastUtil.showToast("您已取消操作", activity);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info){
        SelfTripAliSecurePayResBody bodyInfo = response.getResponseContent(SelfTripAliSecurePayResBody.class).getBody();
        // The string is the content, then &sign="sign", then the activity's sign type; for content
        // C, sign S and type T it reads C&sign="S"&T.
        String strInfo = bodyInfo.content + "&sign=\"" + bodyInfo.sign + "\"&" + activity.getSignType();

        MobileSecurePayer msp = new MobileSecurePayer();
        msp.pay(strInfo, activity.handler, 1, activity);
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        ToastUtil.showToast("付款失败", activity);
    }

}
