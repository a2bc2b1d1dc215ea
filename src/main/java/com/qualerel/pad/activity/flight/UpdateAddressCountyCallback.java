/*
 * Handles the county-list reply after the user picks a city on the update-address screen. Counties
 * are appended to activity.listCountry, the whole list is copied into parallel name and id arrays,
 * and an item dialog lists them. A tap goes to UpdateAddressCountyDialogListener, which sets the
 * district text and countyId. A header reply shows its description as a toast.
 */
package com.qualerel.pad.activity.flight;

import android.app.AlertDialog;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.obj.CountyObject;
import com.qualerel.pad.entity.json.flight.res.GetCountyListByCityIdResBody;
import com.qualerel.pad.util.ToastUtil;

class UpdateAddressCountyCallback extends WebServiceCallbackAdapter {

    final FlightUpdateAddressActivity activity;

    UpdateAddressCountyCallback(FlightUpdateAddressActivity flightupdateaddressactivity) {
        activity = flightupdateaddressactivity;
    }

    @Override
    public void onCancel(CancelInfo cancelable) {
        super.onCancel(cancelable);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        if ( response != null){
            ResponseContent responseContent = response.getResponseContent(GetCountyListByCityIdResBody.class);
            // A null response, content or body leaves listCountry unchanged and shows nothing.
            if ( responseContent != null && responseContent.getBody() != null){
                GetCountyListByCityIdResBody body = (GetCountyListByCityIdResBody) responseContent.getBody();
                // Appends without clearing; the city pick listeners clear activity.listCountry before
                // this request.
                for ( CountyObject object: body.countyList){
                    activity.listCountry.add(object);
                }

                int length = activity.listCountry.size();
                CountyObject[] countyList = activity.listCountry.toArray(new CountyObject[length]);
                String countyNames[] = new String[countyList.length];
                String countyIds[] = new String[countyList.length];

                // Index i in both arrays is the same county, so tapping dialog row 3 stores
                // countyIds[3].
                for ( int i=0;i< countyNames.length;i++ ){
                    countyNames[i] = countyList[i].countyName;
                    countyIds[i] = countyList[i].countyId;
                }

                if ( activity.listCountry != null){
                    // A new dialog is built from activity.mContext on every reply.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.mContext);
                    builder.setTitle("选择区/县");
                    builder.setItems(countyNames, new UpdateAddressCountyDialogListener(this,countyNames,countyIds));
                    builder.show();
                }
            }
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        // Shows the header's response description and leaves the county list as it was.
        ToastUtil.showToast(header.getRspDesc(), activity.mContext);
    }
}
