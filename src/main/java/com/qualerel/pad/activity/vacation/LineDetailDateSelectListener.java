/*
 * Receives the date picked in the price calendar and stores it on the line detail activity
 * together with that day's price list. It also writes the date into the activity's subtitle; the
 * detail argument is not used.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.android.library.sdk.util.DateFormatOptions;
import com.qualerel.android.library.sdk.util.DateUtils;
import com.qualerel.pad.activity.train.helper.TrainDateUtil;
import com.qualerel.pad.activity.vacation.entity.object.VacationPriceObj;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes;

import java.util.ArrayList;
import java.util.Calendar;

/**
 *线路日期选择
 */
class LineDetailDateSelectListener implements CalendarPriceCallback {

    final VacationLineDetailActivity activity;

    LineDetailDateSelectListener(VacationLineDetailActivity a) {
        activity = a;
    }

    /**
     * @param calendar 选中的日期
     * @param priceObj 当天价格列表
     * @param detail 线路详情
     */
    public void onCalendarPriceLoaded(Calendar calendar, ArrayList<VacationPriceObj> priceObj, GetVacationDetailRes detail) {
        activity.calendar = calendar;
        // The subtitle is the date formatted by DateUtils with these options, then a space, then
        // the day text that TrainDateUtil.formatDate produces for the same time.
        DateFormatOptions options = new DateFormatOptions(null, "-", " ", null, null, null);
        String date = DateUtils.formatDate(calendar.getTime(), options);
        String dayTime = TrainDateUtil.formatDate(calendar.getTime(), true);
        activity.subtitleView.setText((new StringBuilder()).append(date).append(" ").append(dayTime).toString());
        // The list is stored as given, with no copy or null check.
        activity.priceList = priceObj;
    }
}
