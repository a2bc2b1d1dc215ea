/*
 * Finishes the update-address screen once the save request succeeds. It shows a success toast,
 * broadcasts FlightUtils.updateAddressListAction, returns the same intent as the result and closes
 * the activity. A header reply shows its description and leaves the screen open.
 */
package com.qualerel.pad.activity.flight;

import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class UpdateAddressSuccessCallback extends WebServiceCallbackAdapter {

    final FlightUpdateAddressActivity activity;

    UpdateAddressSuccessCallback(FlightUpdateAddressActivity flightupdateaddressactivity) {
        activity = flightupdateaddressactivity;
    }

    @Override
    public void onCancel(CancelInfo cancelable) {
        super.onCancel(cancelable);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        ToastUtil.showToast("修改成功",activity.mContext);
        Intent intent = new Intent();
        intent.setAction(FlightUtils.updateAddressListAction);
        activity.sendBroadcast(intent);
        // -1 is Activity.RESULT_OK; the result is set before finish() so the caller receives it.
        activity.setResult(-1,intent);
        activity.finish();
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        ToastUtil.showToast(header.getRspDesc(), activity.mContext);
    }
}
