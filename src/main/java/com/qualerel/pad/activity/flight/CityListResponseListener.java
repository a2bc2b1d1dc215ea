/*
 * Fetches the cities of a province and lets the user pick one. On success it appends the returned
 * cities to the activity's cityList. It then builds parallel arrays of names and ids and shows
 * them in a list dialog. A server-side error header is shown as a toast with its description.
 */
package com.qualerel.pad.activity.flight;

import android.app.AlertDialog;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.obj.CityObject;
import com.qualerel.pad.entity.json.flight.res.GetCityListByProvinceIdResBody;
import com.qualerel.pad.util.ToastUtil;

class CityListResponseListener extends WebServiceCallbackAdapter
{
    final FlightAddAddressActivity activity;

    CityListResponseListener(FlightAddAddressActivity flightaddaddressactivity)
    {
        super();
        activity = flightaddaddressactivity;
    }

    @Override
    public void onCancel(CancelInfo cancelinfo)
    {
        // Only passes the call on to the base adapter.
        super.onCancel(cancelinfo);
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
    {
        // A null response or a missing body leaves the list unchanged and shows no dialog.
        if (jsonresponse != null)
        {
            ResponseContent responsecontent = jsonresponse.getResponseContent(GetCityListByProvinceIdResBody.class);
            if (responsecontent != null && responsecontent.getBody() != null)
            {
                GetCityListByProvinceIdResBody body = (GetCityListByProvinceIdResBody)responsecontent.getBody();
                for (CityObject cityobject : body.cityList)
                {
                    activity.cityList.add(cityobject);
                }
                // The arrays come from the whole activity list, not only from this reply, so
                // cities already held by the activity also appear in the dialog.
                int i = activity.cityList.size();
                CityObject cities[] = activity.cityList.toArray(new CityObject[i]);
                String cityNames[] = new String[cities.length];
                final String cityIds[] = new String[cities.length];
                // Index i of cityNames and index i of cityIds describe the same city, and the
                // click listener relies on that pairing. For example, row 2 in the dialog maps to
                // cityIds[2].
                for (i = 0; i < cities.length; i++)
                {
                    cityNames[i] = cities[i].cityName;
                    cityIds[i] = cities[i].cityId;
                }

                // The dialog gets the names as its rows. The id array goes to the
                // SelectionClickListener, which resolves the tapped row.
                if (activity.cityList != null)
                {
                    (new AlertDialog.Builder(activity.mContext)).setTitle("\u9009\u62E9\u57CE\u5E02").setItems(cityNames, new SelectionClickListener(this, cityNames, cityIds)).show();
                    return;
                }
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
    {
        // The error text comes straight from the header's response description.
        ToastUtil.showToast(header.getRspDesc(), activity.mContext);
    }
}
