/*
 * Fills a lowest-price calendar for LowestPriceCalendarPicker from a server reply. On success,
 * each returned entry's queryDate is parsed with host.dateFormat and turned into a day key by
 * DateUtil.toDateKey, and its price is stored as text in host.priceByDay. The picker is then
 * rebuilt over selectedDate, monthStart and monthEnd, and getFestval is called. When onHeader
 * fires, the server's rspDesc is shown as a toast and the calendar is rebuilt with whatever prices
 * the map already holds.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.flight.obj.FlightBackLowpriceObject;
import com.qualerel.pad.entity.json.flight.res.FlightPackBackTimeResbody;
import com.qualerel.pad.util.ToastUtil;

import java.text.ParseException;
import java.util.Date;

class FlightBackTimeCallback extends WebServiceCallbackAdapter {
    final LowestPriceCalendarPicker host;

    FlightBackTimeCallback(LowestPriceCalendarPicker flightCalendarPicker) {
        this.host = flightCalendarPicker;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        ToastUtil.showToast(header.getRspDesc(), this.host.activity3.getApplicationContext());
        // Rebuilding here means the calendar still appears over the same range even though no new
        // prices arrived.
        this.host.calendarPicker.init(this.host.selectedDate.getTime(), this.host.monthStart.getTime(), this.host.monthEnd.getTime());
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        ResponseContent responseContent = jsonResponse.getResponseContent(FlightPackBackTimeResbody.class);
        if (responseContent != null) {
            for (FlightBackLowpriceObject flightBackLowpriceObject : ((FlightPackBackTimeResbody) responseContent.getBody()).lowestPriceList) {
                Date date = null;
                try {
                    // A queryDate that does not match dateFormat is logged and leaves date null,
                    // so that entry is skipped instead of stopping the loop.
                    date = this.host.dateFormat.parse(flightBackLowpriceObject.queryDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    int dayKey = DateUtil.toDateKey(date);
                    // Keys are per day, so two entries for the same day leave only the later
                    // price; the number is stored through String.valueOf.
                    this.host.priceByDay.put(dayKey, String.valueOf(flightBackLowpriceObject.price));
                }
            }
            // Runs after the loop so that the calendar is built once every price is already in
            // priceByDay.
            this.host.calendarPicker.init(this.host.selectedDate.getTime(), this.host.monthStart.getTime(), this.host.monthEnd.getTime());
            this.host.getFestval();
        }
    }
}
