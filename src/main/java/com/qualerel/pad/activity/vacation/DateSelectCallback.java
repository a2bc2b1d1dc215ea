/*
 * Applies a chosen calendar date to the order-writing activity. It stores the date, shows it with
 * its weekday, swaps in the new price list and detail response, then re-splits the prices, redraws
 * the price adapters and recomputes the total. classifyPriceObjects has to run on the new list
 * before the adapters redraw and the total is computed.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.android.library.sdk.util.DateFormatOptions;
import com.qualerel.android.library.sdk.util.DateUtils;
import com.qualerel.pad.activity.train.helper.TrainDateUtil;
import com.qualerel.pad.activity.vacation.entity.object.VacationPriceObj;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes;

import java.util.ArrayList;
import java.util.Calendar;

class DateSelectCallback implements CalendarPriceCallback {
    final VacationOrderWriteActivity activity;

    DateSelectCallback(VacationOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalendarPriceLoaded(Calendar selectedDate, ArrayList<VacationPriceObj> priceList, GetVacationDetailRes detailRes) {
        activity.selectedDate = selectedDate;

        // The date is written "yyyy-MM-dd ", as the form first shows it and the submit reads it
        // back. The weekday text from TrainDateUtil is appended after a space.
        DateFormatOptions option = new DateFormatOptions("-", "-", " ", null, null, null);
        String date = DateUtils.formatDate(activity.selectedDate.getTime(), option);

        String week = TrainDateUtil.formatDate(selectedDate.getTime(), true);
        activity.dateView.setText(date + " " + week);

        // The list is cleared and refilled in place, so the activity's list object keeps its
        // identity.
        activity.priceList.clear();
        activity.priceList.addAll(priceList);

        activity.detailRes = detailRes;

        activity.classifyPriceObjects();
        activity.mainPriceAdapter.notifyDataSetChanged();
        // extraPriceAdapter can be null, so it is refreshed only when it exists.
        if (activity.extraPriceAdapter != null) {
            activity.extraPriceAdapter.notifyDataSetChanged();
        }
        activity.updateTotalPrice();
    }
}
