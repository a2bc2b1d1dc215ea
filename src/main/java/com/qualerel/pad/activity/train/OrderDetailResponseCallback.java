/*
 * Handles the order detail reply and opens TrainOrderPayActivity with it. The OrderDetailObject
 * body goes into a Bundle under key "data", and that Bundle goes into the Intent under key
 * "bundle". The pay screen must therefore unpack both keys in that order. onHeader lets the
 * adapter handle the header, then toasts its description.
 */
package com.qualerel.pad.activity.train;

import android.content.Intent;
import android.os.Bundle;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class OrderDetailResponseCallback extends WebServiceCallbackAdapter
{
    final TrainOrderWriteActivity activity;

    OrderDetailResponseCallback(TrainOrderWriteActivity trainOrderWriteActivity)
    {
        activity = trainOrderWriteActivity;
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
    {
    	OrderDetailObject details = jsonresponse.getResponseContent(OrderDetailObject.class).getBody();
    	Intent intent = new Intent(activity, TrainOrderPayActivity.class);
    	Bundle bundle = new Bundle();
    	// putSerializable requires OrderDetailObject to be Serializable so it can travel inside
    	// the Intent.
    	bundle.putSerializable("data", details);
        intent.putExtra("bundle", bundle);
    	activity.startActivity(intent);
    }

    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
    {
        super.onHeader(header, requestinfo);
        ToastUtil.showToast(header.getRspDesc(), activity.getApplicationContext());
    }
}
