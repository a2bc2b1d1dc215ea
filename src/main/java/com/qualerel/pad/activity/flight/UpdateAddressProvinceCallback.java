/*
 * Loads the province list for the update-address screen. On success it replaces
 * activity.listProvince with the reply. While provinceId is still empty, it matches each
 * province's name against receiverProvinceName, and the first match sets provinceId and starts the
 * silent city load. A header reply shows its response description as a toast.
 */
package com.qualerel.pad.activity.flight;

import android.text.TextUtils;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.obj.ProvinceListObject;
import com.qualerel.pad.entity.json.flight.res.GetProvinceResBody;
import com.qualerel.pad.util.ToastUtil;

class UpdateAddressProvinceCallback extends WebServiceCallbackAdapter {

    final FlightUpdateAddressActivity activity;

    UpdateAddressProvinceCallback(FlightUpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo cancelable) {
        super.onCancel(cancelable);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        if ( response != null){
            ResponseContent responseContent = response.getResponseContent(GetProvinceResBody.class);
            if ( responseContent != null && responseContent.getBody() != null){
                GetProvinceResBody body = (GetProvinceResBody) responseContent.getBody();
                // Clearing before the loop keeps repeated loads from duplicating provinces.
                activity.listProvince.clear();
                for ( ProvinceListObject object : body.provinceList){
                    activity.listProvince.add(object);
                    // The city request fires inside the loop, before later provinces are added to
                    // listProvince. For example, if the third of five provinces matches, the
                    // request starts with three in the list. Later matches are skipped because
                    // provinceId is now set.
                    if ( (object.provinceName.equals(activity.receiverProvinceName)) && ( TextUtils.isEmpty(activity.provinceId))){
                        activity.provinceId = object.provinceId;
                        activity.getCityListByProvinceIdNetNoDialog();
                    }
                }
            }
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        ToastUtil.showToast(header.getRspDesc(), activity.mContext);
    }
}
