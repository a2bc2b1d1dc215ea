/*
 * Handles the reply to the lowest-price calendar request by writing into
 * LowestPriceCalendarPicker's shared state. It sets priceResponse, fills priceByDay keyed by
 * DateUtil.toDateKey of each queryDate, and sets festivals through getFestval. It then
 * re-initialises calendarPicker with the picker's selectedDate, monthStart and monthEnd. Success
 * and header replies both end with that same init call, so the calendar is redrawn whichever way
 * the request ends.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.flight.obj.LowestPriceObject;
import com.qualerel.pad.entity.json.flight.res.GetLowestPriceCalendarResBody;
import com.qualerel.pad.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Fills the picker's priceByDay from the lowest-price response and redraws the calendar. A
 * header-level reply instead shows its description and redraws without new prices.
 */
class CalendarLowestPriceCallback extends WebServiceCallbackAdapter {

    final LowestPriceCalendarPicker calendarView;

    CalendarLowestPriceCallback(LowestPriceCalendarPicker calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        // Content, body and list are used without null checks, so each must be present for the
        // calendar to be redrawn.
        ResponseContent content = response.getResponseContent(GetLowestPriceCalendarResBody.class);
        calendarView.priceResponse = (GetLowestPriceCalendarResBody) content.getBody();

        ArrayList<LowestPriceObject> list = calendarView.priceResponse.lowestPriceList;
        try {
            // A later entry for the same day overwrites an earlier one. A queryDate that fails to
            // parse ends the loop, so only the entries before it are kept.
            for (int i = 0; i < list.size(); i++) {
                LowestPriceObject obj = list.get(i);
                // queryDate must match the picker's own dateFormat pattern to be parsed.
                int date = DateUtil.toDateKey(calendarView.dateFormat.parse(obj.queryDate));
                // priceByDay is only added to, never cleared here. Prices from earlier replies
                // stay unless the same day comes again.
                calendarView.priceByDay.put(date, obj.price);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 设置节日
        calendarView.getFestval();
        // Redraws after prices and festivals are stored, so decorateCell can read them.
        calendarView.calendarPicker.init(calendarView.selectedDate.getTime(),
                calendarView.monthStart.getTime(), calendarView.monthEnd.getTime());
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        // The server's description is shown as a toast, and priceByDay keeps whatever it held
        // before.
        ToastUtil.showToast(header.getRspDesc(), calendarView.activity3.getApplicationContext());
        calendarView.calendarPicker.init(calendarView.selectedDate.getTime(),
                calendarView.monthStart.getTime(), calendarView.monthEnd.getTime());
    }

}
