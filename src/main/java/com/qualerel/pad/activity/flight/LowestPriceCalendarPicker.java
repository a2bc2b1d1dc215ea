/*
 * Builds the flight date picker shown in a DropDownPopup and labels its days with lowest prices.
 * When both a flight and a cabin are given, the range starts the day after baseCalendar, spans two
 * months and a pack-back-time request is sent. Otherwise the range runs from today to the end of
 * the sixth month and the lowest-price calendar is requested. decorateCell reads priceByDay for
 * each day, and a chosen date closes the dialog and goes to the listener given by setCallback.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.flight.obj.CabinObject;
import com.qualerel.pad.entity.json.flight.obj.FlightObject;
import com.qualerel.pad.entity.json.flight.req.FlightPackBackTimeReqBody;
import com.qualerel.pad.entity.json.flight.req.GetLowestPriceCalendarReqBody;
import com.qualerel.pad.entity.json.flight.res.GetLowestPriceCalendarResBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.BaseCalendarLayout;
import com.qualerel.pad.widget.scrollcalendar.CalendarCellView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;
import com.qualerel.pad.widget.scrollcalendar.MonthCellDescriptor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 初始化日历,设置选择日期时所显示的界面和数据
 */
public class LowestPriceCalendarPicker extends BaseCalendarLayout {

    /**
     * The number of months in the range; plusMonths reads it, so return mode sets it to 2 before
     * calling plusMonths.
     */
    private int monthCount = 6;

    Calendar monthStart = Calendar.getInstance();

    Calendar monthEnd = Calendar.getInstance();

    Calendar selectedDate = Calendar.getInstance();

    /**
     * Lowest price text keyed by DateUtil.toDateKey of the day. CalendarLowestPriceCallback fills it and
     * decorateCell reads it.
     */
    HashMap<Integer, String> priceByDay = new HashMap<Integer, String>();

    /**
     * The earliest selectable day; it stays null in the default mode, so no cell is disabled
     * there.
     */
    private Date minDate; // 最小日期

    private String originCode; // 起飞码

    private String arriveCode; // 到达码

    private DropDownPopup dialog;

    private String source;

    CalendarPickerView calendarPicker;

    private DateSelectListener callback;

    BaseActivity activity3;

    private FlightParameter parameter;

    GetLowestPriceCalendarResBody priceResponse;


    /**
     * Replaced by the caller's calendar only when both flight and cabin are non-null; otherwise it
     * keeps the current time and goes unused.
     */
    private Calendar baseCalendar = Calendar.getInstance();

    private Calendar tempCalendar = Calendar.getInstance();

    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

    private FlightObject flight = null;

    private CabinObject cabin = null;


    public LowestPriceCalendarPicker(final BaseActivity activity, String originCode,
                                     String arriveCode, DropDownPopup dialog, CalendarPickerView calendarPicker, String source, Calendar baseCalendar, FlightObject flight, CabinObject cabin) {
        super(activity);
        this.activity3 = activity;
        this.arriveCode = arriveCode;
        this.originCode = originCode;
        this.dialog = dialog;
        this.calendarPicker = calendarPicker;
        this.source = source;


        if (flight != null && cabin != null) {
            this.baseCalendar = baseCalendar;
            this.flight = flight;
            this.cabin = cabin;
        }

        loadResources();

    }


    /**
     * Works on a copy, so the argument is unchanged; the shift is whatever monthCount is at the
     * time of the call.
     */
    private Calendar plusMonths(Calendar date) {
        Calendar fromDate = Calendar.getInstance();
        fromDate.setTime(date.getTime());
        fromDate.add(Calendar.MONTH, monthCount);
        return fromDate;
    }

    private void loadResources() {
        calendarPicker.setCellClickListener(this);
        calendarPicker.setCellLookListener(this);


        // 去程开始进入 或者 去程结束后，返程开始
        if (flight != null && cabin != null) {
            if (flight != null && cabin != null) {
                try {
                    tempCalendar.clear();

                    // The minimum day is the day after baseCalendar; if baseCalendar is the last
                    // day of a month, this lands on the first of the next month.
                    tempCalendar.setTime(plusOneDay(baseCalendar).getTime());
                    minDate = tempCalendar.getTime();
                    monthStart.setTime(tempCalendar.getTime());
                    selectedDate.setTime(tempCalendar.getTime());
                    monthCount = 2;
                    // monthStart is moved to the first of its month at midnight, so monthEnd
                    // becomes the first day of the month two months later.
                    monthStart.set(Calendar.DAY_OF_MONTH, monthStart
                            .getActualMinimum(Calendar.DAY_OF_MONTH));
                    setMidnight(monthStart);
                    monthEnd = plusMonths(monthStart);


                    getFlightPackBackTime();

                } catch (Exception e) {
                }
            }

        } else {
            // Default mode keeps monthStart on today and only clears its time. monthEnd moves
            // monthCount - 1 = 5 months ahead and then to that month's last day, so six calendar
            // months are shown starting today.
            setMidnight(monthStart);
            monthEnd.add(Calendar.MONTH, monthCount - 1);
            monthEnd.set(Calendar.DAY_OF_MONTH,
                    monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            // A source of flightmainview selects the FZ lowest-price service; any other value,
            // null included, selects the regular lowest-price calendar.
            if ("flightmainview".equals(source))
                parameter = FlightParameter.FLIGHT_FZ_LOWEST_PRICE;
            else
                parameter = FlightParameter.GET_LOWEST_PRICE_CALENDAR;
            getLowPriceList();
        }
    }

    private void getFlightPackBackTime() {
        FlightPackBackTimeReqBody reqBody = new FlightPackBackTimeReqBody();
        // The request is built from the outbound flight and cabin kept by the constructor. Unlike
        // getLowPriceList, this method does not call calendarPicker.init.
        reqBody.FlightNo = flight.flightNo;
        reqBody.ArriveAirportCode = flight.arriveAirportCode;
        reqBody.FlyOffTime = flight.flyOffTime;
        reqBody.FProductID = cabin.fProductID;
        reqBody.OriginAirportCode = flight.originAirportCode;
        reqBody.PolicyId = cabin.policyId;

        FlightParameter parameter = FlightParameter.FLIGHT_PACKBACK_TIME;
        FlightWebSerivce serivce = new FlightWebSerivce(parameter);
        JsonRequestBuilder builder = new JsonRequestBuilder(activity3, serivce, reqBody);
        activity3.sendRequestWithDialog(builder, new LoadingOptionsBuilder().setCancelable(true).build(),
                new FlightBackTimeCallback(this));
    }

    /**
     * The calendar is initialized before the request, so it appears even when a code is null and
     * no request is sent. Prices show up only after CalendarLowestPriceCallback refreshes it.
     */
    private void getLowPriceList() {
        calendarPicker.init(selectedDate.getTime(), monthStart.getTime(),
                monthEnd.getTime());
        if (arriveCode != null && originCode != null) {
            GetLowestPriceCalendarReqBody body = new GetLowestPriceCalendarReqBody();
            body.arriveAirportCode = arriveCode;
            body.originAirportCode = originCode;
            // startDate is monthStart in yyyy-MM-dd form, which is today in this mode. monthCount
            // is fixed at 6 to match the default range instead of being read from the field.
            body.startDate = dateFormat2.format(monthStart.getTime());
            body.monthCount = 6;

            FlightWebSerivce serivce = new FlightWebSerivce(parameter);
            JsonRequestBuilder builder = new JsonRequestBuilder(activity3.getApplicationContext(), serivce, body);
            activity3.sendRequestWithDialog(builder, new LoadingOptionsBuilder().setCancelable(true).build(),
                    new CalendarLowestPriceCallback(this));
        }
    }

    @Override
    public void refresh() {
        calendarPicker.init(selectedDate.getTime(),
                monthStart.getTime(), monthEnd.getTime());
    }

    @Override
    public void decorateCell(CalendarCellView cell,
                             MonthCellDescriptor dateCell) {
        int textColor = getDayTextColor(dateCell);
        float textSize = getDayTextSize(dateCell);
        String text = getDayLabel(dateCell);
        cell.setTextSize(textSize);
        dateCell.isCurrentMonth();
        int date = DateUtil.toDateKey(dateCell.getDate());
        boolean hasData;
        if (priceByDay.containsKey(date)) {
            // Stored price text must be an integer string, because Integer.parseInt throws on a
            // decimal or an empty string.
            text = appendIntegerPrice(
                    text,
                    Integer.parseInt(priceByDay.get(date)));

            hasData = true;
        } else {
            hasData = false;
        }
        // Days before minDate show no price state even when a price exists. Below, they are made
        // unclickable and drawn in outOfMonthColor, which replaces the computed color.
        if (minDate != null && dateCell.getDate().before(minDate)) {
            hasData = false;
        }
        int finalColor = getCellTextColor(dateCell, hasData, cell);
        if (minDate != null && dateCell.getDate().before(minDate)) {
            cell.setClickable(false);
            finalColor = outOfMonthColor;
        } else {
            cell.setClickable(true);
        }
        cell.setTextColor(finalColor);
        bindCell(buildEventLabel(text, finalColor, textColor, (int) subTextSize), dateCell, hasData, cell);
    }

    @Override
    public void onCalendarChanged(Calendar date) {
        // The popup is dismissed before the listener runs; setCallback must be called first,
        // otherwise callback is null here.
        dialog.dismiss();
        callback.onDateSelected(date);
    }

    /**
     * Returns a copy shifted by one calendar day; Calendar.add rolls over month and year, so the
     * last day of a month becomes the first of the next.
     */
    public Calendar plusOneDay(Calendar date) {
        Calendar fromDate = Calendar.getInstance();
        fromDate.setTime(date.getTime());
        fromDate.add(Calendar.DATE, 1);
        return fromDate;
    }


    public void setCallback(DateSelectListener callback) {
        this.callback = callback;
    }

}
