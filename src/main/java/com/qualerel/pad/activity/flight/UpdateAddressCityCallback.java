/*
 * Handles the city-list reply after the user picks a province on the update-address screen. Cities
 * from the response are appended to activity.listCity, copied into parallel name and id arrays,
 * and shown as an item dialog. Picking an item goes to UpdateAddressCityDialogListener, which sets
 * the city and requests its counties. A header reply shows its response description as a toast.
 */
package com.qualerel.pad.activity.flight;

import android.app.AlertDialog;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.obj.CityObject;
import com.qualerel.pad.entity.json.flight.res.GetCityListByProvinceIdResBody;
import com.qualerel.pad.util.ToastUtil;

class UpdateAddressCityCallback extends WebServiceCallbackAdapter {

    final FlightUpdateAddressActivity activity;

    UpdateAddressCityCallback(FlightUpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo cancelable) {
        super.onCancel(cancelable);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        if ( response != null){
            ResponseContent content = response.getResponseContent(GetCityListByProvinceIdResBody.class);

            // A null response, content or body ends the callback with no dialog and no message.
            if ( content != null && content.getBody() != null){
                GetCityListByProvinceIdResBody body = (GetCityListByProvinceIdResBody) content.getBody();

                // Appends without clearing; the province pick listener clears activity.listCity
                // before this request, otherwise old cities would stay in the dialog.
                for ( CityObject object: body.cityList){
                    activity.listCity.add(object);
                }

                // The arrays are built from the whole of listCity, not just this reply's cities.
                final int length = activity.listCity.size();
                final CityObject[] cityList = activity.listCity.toArray(new CityObject[length]);
                final String[] cityNames = new String[cityList.length];
                String[] cityIds = new String[cityList.length];

                // Index i in cityNames and cityIds is the same city, so the tapped dialog row
                // picks the matching id; for example, tapping row 0 stores cityIds[0].
                for (int i=0;i<cityList.length;i++){
                    cityNames[i] = cityList[i].cityName;
                    cityIds[i] = cityList[i].cityId;
                }

                if (activity.listCity != null){

                    // A new dialog is built from activity.mContext each time a reply arrives.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.mContext);
                    builder.setTitle("选择城市");
                    builder.setItems(cityNames, new UpdateAddressCityDialogListener(this,cityNames,cityIds));
                    builder.show();
                }
            }
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        ToastUtil.showToast(header.getRspDesc(), activity.mContext);
    }
}
