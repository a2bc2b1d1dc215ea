/*
 * Stores a seat price from the seat price reply on the activity. Only the first entry of
 * seatPriceInfo is used. A null body, a null list or an empty list leaves seatPrice unchanged.
 * onHeader is not overridden here, so only the adapter's header handling applies.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.activity.train.entity.res.TrainSeatPriceRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class SeatPriceResponseCallback extends WebServiceCallbackAdapter
{
    final TrainOrderWriteActivity activity;

    SeatPriceResponseCallback(TrainOrderWriteActivity trainOrderWriteActivity)
    {
        activity = trainOrderWriteActivity;
    }

    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
    {
        TrainSeatPriceRes res = jsonresponse.getResponseContent(TrainSeatPriceRes.class).getBody();
        if(res!=null&&res.seatPriceInfo!=null&&res.seatPriceInfo.size()>0)
        {
        	activity.seatPrice = Float.valueOf(res.seatPriceInfo.get(0).price);
        }
    }
}
