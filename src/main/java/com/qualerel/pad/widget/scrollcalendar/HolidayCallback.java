/*
 * Handles the holiday response that BaseCalendarLayout.getFestval requests. onSuccess parses each
 * entry's date with the owner's dateFormat, stores its name in the owner's holidayNames under the
 * date's key and then calls the owner's refresh. Cancel and header events are passed straight to
 * the adapter base class.
 */
package com.qualerel.pad.widget.scrollcalendar;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.common.calendarobj.CalendarHolidayResBody;
import com.qualerel.pad.entity.json.common.calendarobj.HolidayObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

class HolidayCallback extends WebServiceCallbackAdapter {
    final BaseCalendarLayout owner;

    HolidayCallback(BaseCalendarLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        super.onCancel(cancelInfo);
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        // Entries are written straight into the owner's shared holidayNames map; a later entry
        // with the same date key overwrites an earlier one.
        CalendarHolidayResBody responseBody = jsonResponse.getResponseContent(CalendarHolidayResBody.class).getBody();
        ArrayList<HolidayObject> calendarHolidayBJList = responseBody.calendarHolidayBJList;

        if (calendarHolidayBJList == null) {
        }

        if (calendarHolidayBJList == null) {
            // A missing list leaves holidayNames untouched and skips refresh.
            return;
        }
        HolidayObject object;

        try {
            for (int i = 0; i < calendarHolidayBJList.size(); i++) {
                object = calendarHolidayBJList.get(i);
                if (object != null && object.holidayDate != null) {
                    Date date = owner.dateFormat.parse(object.holidayDate);
                    if (date != null) {
                        int key = DateUtil.toDateKey(date);
                        // Type "2" entries have their name replaced with the work-day character
                        // before storing, and the response object itself is changed.
                        if ("2".equals(object.holidayType)) {
                            object.holidayName = "班";
                        }
                        owner.holidayNames.put(key, object.holidayName);
                    }
                }
            }

            // Refresh runs only after every entry parsed; a ParseException stops the loop, keeps
            // the entries already stored and skips refresh.
            owner.refresh();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        super.onHeader(header, requestInfo);
    }
}
