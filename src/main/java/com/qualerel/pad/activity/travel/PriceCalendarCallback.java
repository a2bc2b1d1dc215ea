/*
 * Turns a price calendar response into the maps that TravelPriceCalendar draws from, then
 * initialises its calendar view. Each entry is kept only if it has a parsable date, a non-zero
 * price and a non-empty amount. A kept entry is stored in calendarItems under its
 * DateUtil.toDateKey key. It is also stored in either priceMap, with the sold-out string, or
 * labelMap, with its price. The first bookable date becomes the calendar's initial date unless the
 * activity is pending.
 */
package com.qualerel.pad.activity.travel;

import android.text.TextUtils;

import com.qualerel.pad.R;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.travel.obj.StRiliObject;
import com.qualerel.pad.entity.json.travel.resbody.SelfTripPriceCalendarResBody;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

class PriceCalendarCallback extends WebServiceCallbackAdapter
{
  final TravelPriceCalendar activity;
  
  PriceCalendarCallback(TravelPriceCalendar activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JsonResponse res, RequestInfo info)
  {
    ResponseContent content = (ResponseContent)res.getResponseContent(SelfTripPriceCalendarResBody.class);
    SelfTripPriceCalendarResBody body = (SelfTripPriceCalendarResBody)content.getBody();
    if (body != null)
    {
    // Any exception inside the loop, such as a date that fails to parse, stops processing of the
    // remaining entries and skips the calendar initialisation.
    try
    {
      ArrayList<StRiliObject> riLiList = body.stRili;
      Date date = null;
      
      String labelText = this.activity.activity.getString(R.string.travel_sale_out);
      if (riLiList == null)
      ToastUtil.showToast("对不起，暂无可选择的出游日期", this.activity.activity);
      else
      {
        for (int i = 0; i < riLiList.size(); i++)
        {
          StRiliObject riLi = riLiList.get(i);
          Date dToday = this.activity.dateFormat.parse(riLi.date);
          
          if (dToday == null)
          {
            continue;
          }
          
          // Entries with no price or a price of "0" are skipped entirely and appear in none of the
          // maps.
          if ((TextUtils.isEmpty(riLi.price)) || ("0".equals(riLi.price)))
          {
            continue;
          }
          
          int day = DateUtil.toDateKey(dToday);
          String amount = riLi.amount;
          
          if (TextUtils.isEmpty(amount))
          {
            continue;
          }

            // An amount of "-3" stores the travel_sale_out string instead of a price, and such a
            // day never becomes the initial date.
            if (amount.equals("-3")){
              this.activity.priceMap.put(Integer.valueOf(day), labelText);
            }
            else
            {
              // Only the first entry in list order whose amount is not "-3" sets date; e.g.
              // entries for the 3rd (amount "-3") and the 5th (amount "2") give the 5th.
              if (date == null)
              date = dToday;
              
              this.activity.labelMap.put(Integer.valueOf(day), riLi.price);
            }
            this.activity.calendarItems.put(Integer.valueOf(day), riLi);
       
        }
        if (!this.activity.pending)
        if (date != null)
          this.activity.today4.setTime(date);
        
        
        // init runs whether or not today4 changed, so a pending activity opens on its existing
        // today4.
        this.activity.calendarView.init(this.activity.today4.getTime(), this.activity.startDate.getTime(), this.activity.endDate.getTime());
        this.activity.getFestval();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    }
  }

  @Override
  public void onHeader(ResponseContent.Header header, RequestInfo info)
  {
    // Header-level results are shown to the user as a toast carrying the server's description.
    ToastUtil.showToast(header.getRspDesc(), this.activity.activity);
  }
}
