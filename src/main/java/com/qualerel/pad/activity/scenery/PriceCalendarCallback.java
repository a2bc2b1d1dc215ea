/*
 * Handles the price-calendar response for SceneryCalendarPicker. On success it stores the body on
 * the picker and indexes each daily price by DateUtil.toDateKey of its date into priceTextByDay
 * and dailyPriceByDay. It then re-initialises the calendar view so cells redraw with prices, and
 * calls getFestval. A header response shows any RspDesc as a toast and re-initialises the calendar
 * without prices.
 */
package com.qualerel.pad.activity.scenery;

import android.text.TextUtils;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.scenery.resbody.GetPriceCalendarResBody;
import com.qualerel.pad.entity.json.scenery.scenery.DailyPriceObj;
import com.qualerel.pad.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

class PriceCalendarCallback extends WebServiceCallbackAdapter {

  final SceneryCalendarPicker calendar;

  PriceCalendarCallback(SceneryCalendarPicker calendar) {
    this.calendar = calendar;
  }

  @Override
  public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
    ResponseContent responseContent = jsonresponse.getResponseContent(GetPriceCalendarResBody.class);
    // A null content leaves the picker's maps, body and calendar untouched.
    if (responseContent != null) {
      calendar.priceCalendar = (GetPriceCalendarResBody) responseContent.getBody();
      ArrayList<DailyPriceObj> priceList = calendar.priceCalendar.dailyPriceList;
      if (priceList != null) {
        try {
          for (int i = 0; i < priceList.size(); i++) {
            DailyPriceObj priceObj = priceList.get(i);
            // Dates are parsed with the picker's dateFormat, the same format used to send
            // travelDate.
            Date parsedDate = calendar.dateFormat.parse(priceObj.date);
            if (parsedDate != null) {
              int dayKey = DateUtil.toDateKey(parsedDate);
              // Both maps use DateUtil.toDateKey keys, so decorateCell and onCalendarChanged must look days
              // up the same way.
              calendar.priceTextByDay.put(dayKey, priceObj.amount);
              calendar.dailyPriceByDay.put(dayKey, priceObj);
            }
          }
          // init runs only after both maps are filled, so every cell drawn by decorateCell can
          // find its price.
          calendar.calendarView.init(calendar.selectedDate.getTime(), calendar.monthStart.getTime(), calendar.monthEnd.getTime());
          calendar.getFestval();
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
    if (!TextUtils.isEmpty(header.getRspDesc())) {
      ToastUtil.showToast(header.getRspDesc(), calendar.activity4);
    }
    calendar.calendarView.init(calendar.selectedDate.getTime(), calendar.monthStart.getTime(), calendar.monthEnd.getTime());
  }
}
