/*
 * Handles the county-list reply for the add-address screen. Each county in the response is
 * appended to activity.countyList. The whole list is then turned into parallel name and id arrays
 * and shown as an item dialog, whose taps go to ContactCardDialogListener. A header reply shows
 * the server's description as a toast.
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

class AddAddressCountyCallback extends WebServiceCallbackAdapter {

    final FlightAddAddressActivity activity;

    AddAddressCountyCallback(FlightAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo cancelable) {
        super.onCancel(cancelable);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        if ( response != null){
            ResponseContent responseContent = response.getResponseContent(GetCountyListByCityIdResBody.class);
            if ( responseContent != null && responseContent.getBody() != null){
                GetCountyListByCityIdResBody body = (GetCountyListByCityIdResBody) responseContent.getBody();
                // Appends without clearing activity.countyList here, so any counties the list
                // already held come first in the dialog, ahead of this reply's counties.
                for ( CountyObject object : body.countyList){
                    activity.countyList.add(object);
                }

                int length = activity.countyList.size();
                CountyObject[] countyList = activity.countyList.toArray(new CountyObject[length]);
                String[] countyNames = new String[countyList.length];
                String[] countyIds = new String[countyList.length];
                // Names and ids share indexes, so the row index a dialog tap reports selects a
                // matching name and id pair; for example, row 2 pairs countyNames[2] with
                // countyIds[2].
                for (int i=0;i<countyNames.length;i++){
                    countyNames[i] = countyList[i].countyName;
                    countyIds[i] = countyList[i].countyId;
                }

                if ( activity.countyList != null){
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.mContext);
                    builder.setTitle("选择区/县");
                    builder.setItems(countyNames, new ContactCardDialogListener(this, countyNames, countyIds));
                    builder.show();
                }
            }
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        // Shows the header's response description as a toast on activity.mContext; no dialog is
        // built here.
        ToastUtil.showToast(header.getRspDesc(), activity.mContext);
    }
}
