/*
 * Drives a CalendarPickerView for one scenery ticket: it builds a three-month window from the
 * first day of the current month, asks the server for daily prices, and draws each day cell with
 * an optional festival label and price. The constructor registers the picker as the view's click
 * and look listener and sends the request at once. PriceCalendarCallback then fills priceTextByDay
 * and dailyPriceByDay and re-inits the view. When a day is picked, the dropdown is dismissed and
 * the callback receives that day's DailyPriceObj, or null when none came back.
 */
package com.qualerel.pad.activity.scenery;

import android.app.Activity;

import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.scenery.reqbody.GetPriceCalendarReqBody;
import com.qualerel.pad.entity.json.scenery.resbody.GetPriceCalendarResBody;
import com.qualerel.pad.entity.json.scenery.scenery.DailyPriceObj;
import com.qualerel.pad.entity.json.scenery.scenery.Ticket;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryParam;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.BaseCalendarLayout;
import com.qualerel.pad.widget.scrollcalendar.CalendarCellView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;
import com.qualerel.pad.widget.scrollcalendar.MonthCellDescriptor;

import java.util.Calendar;
import java.util.HashMap;

/** 门票日历控制器，展示每日价格与节假日标注 */
public class SceneryCalendarPicker extends BaseCalendarLayout {

  private Calendar today2;
  Calendar selectedDate;
  Calendar monthStart;
  Calendar monthEnd;
  private boolean calendarReady = false;
  /**
   * Number of months shown; the price request asks for one more than this.
   */
  private int monthCount;
  Activity activity4;

  CalendarPickerView calendarView;
  private PriceSelectCallback callback;
  private String sceneryId;
  private Ticket ticket;
  private DropDownPopup priceDialog;
  /**
   * Price text keyed by DateUtil.toDateKey, appended to a day cell's label.
   */
  HashMap<Integer, String> priceTextByDay = new HashMap<Integer, String>();
  /**
   * Festival labels by day key; decorateCell adds a matching label as a second line.
   */
  private HashMap<Integer, String> festivalByDay = new HashMap<Integer, String>();
  /**
   * Full price objects by day key, handed to the callback in onCalendarChanged.
   */
  HashMap<Integer, DailyPriceObj> dailyPriceByDay = new HashMap<Integer, DailyPriceObj>();
  /**
   * Set by PriceCalendarCallback on success; onCalendarChanged reads its ticketDictList and
   * isServiceMac, so it must be set before a day is picked.
   */
  GetPriceCalendarResBody priceCalendar;

  public SceneryCalendarPicker(Activity activity, CalendarPickerView calendarPickerView, String sceneryId, Ticket ticket, DropDownPopup priceDialog) {
    super(activity);
    this.activity4 = activity;
    this.calendarView = calendarPickerView;
    this.sceneryId = sceneryId;
    this.ticket = ticket;
    this.priceDialog = priceDialog;
    // The picker itself handles both cell clicks and cell decoration for the view.
    calendarPickerView.setCellClickListener(this);
    calendarPickerView.setCellLookListener(this);
    loadResources();
  }

  /**
   * Returns the two strings separated by a newline; for example, a day number and a festival label
   * become two-line cell text.
   */
  private String joinTwoLines(String topLine, String bottomLine) {

    StringBuffer buffer = new StringBuffer();
    buffer.append(topLine).append("\n").append(bottomLine);
    return buffer.toString();
  }

  private void loadResources() {
    // 当前月的第一天
    monthStart = Calendar.getInstance();
    // The day is set to the month's minimum and the time is cleared, so any time on the 17th
    // becomes midnight on the 1st.
    monthStart.set(Calendar.DAY_OF_MONTH, monthStart.getActualMinimum(Calendar.DAY_OF_MONTH));
    setMidnight(monthStart);
    selectedDate = Calendar.getInstance();
    today2 = Calendar.getInstance();
    Calendar tomorrow = Calendar.getInstance();
    // Both calendars are built from the current time, so their day keys normally match and the
    // selected date starts one day after today.
    if (DateUtil.toDateKey(selectedDate.getTime()) == DateUtil.toDateKey(tomorrow.getTime())) {
      selectedDate.add(Calendar.DATE, 1);
    }
    monthCount = 3;
    selectable = true; // 能选择
    // The request reads only monthStart and monthCount, both of which are already set at this
    // point.
    getSceneryPriceCalendar();
    monthEnd = Calendar.getInstance();
    // monthEnd falls on the last day of the month monthCount - 1 months ahead; with 3, a January
    // start ends on the last day of March.
    monthEnd.add(Calendar.MONTH, monthCount - 1);
    monthEnd.set(Calendar.DAY_OF_MONTH,
        monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
    // The view is first shown without prices; PriceCalendarCallback calls init again once they
    // arrive.
    calendarView.init(selectedDate.getTime(), monthStart.getTime(), monthEnd
        .getTime());
  }

  private void getSceneryPriceCalendar() {
    GetPriceCalendarReqBody reqBody = new GetPriceCalendarReqBody();
    // travelDate is the first of the current month, formatted with dateFormat.
    reqBody.travelDate = dateFormat.format(monthStart.getTime());
    // Requests monthCount + 1 months, which is 4 when three are shown.
    reqBody.monthCount = String.valueOf(monthCount + 1);
    reqBody.isGetSaleData = "1";
    reqBody.canUseDay = "0";
    reqBody.priceId = ticket.priceId;
    reqBody.isCombine = ticket.isCanCombine;
    reqBody.sceneryId = sceneryId;
    JsonRequestBuilder requestBuilder =
        new JsonRequestBuilder(activity4, new SceneryService(SceneryParam.PRICE_CALENDAR),
            reqBody);
    ((BaseActivity) activity4)
        .sendRequestWithDialog(requestBuilder, new LoadingOptionsBuilder().setCancelable(true).build(),
            new PriceCalendarCallback(this));

  }

  @Override
  public void refresh() {
    calendarView.init(selectedDate.getTime(), monthStart.getTime(), monthEnd
        .getTime());

  }

  @Override
  public void decorateCell(CalendarCellView calendarCellView, MonthCellDescriptor monthCellDescriptor) {
    int dayOfMonthTextColor = getDayTextColor(monthCellDescriptor);
    float mDayFontSize = getDayTextSize(monthCellDescriptor);
    String dayTextString = getDayLabel(monthCellDescriptor);
    calendarCellView.setTextSize(mDayFontSize);

    monthCellDescriptor.isCurrentMonth();
    // A festival day gets its label as a second line and uses outOfMonthColor for the day number.
    if (festivalByDay != null) {
      int dayValue = DateUtil.toDateKey(monthCellDescriptor.getDate());
      if (festivalByDay.containsKey(dayValue)) {
        String festivalLabel = festivalByDay.get(dayValue);
        dayTextString = joinTwoLines(dayTextString, festivalLabel);
        dayOfMonthTextColor = outOfMonthColor;
      }
    }

    boolean hasAnyData;
    int currentDay;
    currentDay = DateUtil.toDateKey(monthCellDescriptor.getDate());
    // Days with a price get it appended and are flagged as having data; the flag drives the cell
    // colour and binding.
    if (priceTextByDay.containsKey(currentDay)) {
      String dailyPrice = priceTextByDay.get(currentDay);
      hasAnyData = true;
      dayTextString = appendPriceText(dayTextString, dailyPrice);
    } else {
      hasAnyData = false;
    }
    int bgColor;
    // The colour returned here is used both as the cell's text colour and in the label built
    // below.
    bgColor = getCellTextColor(monthCellDescriptor, hasAnyData, calendarCellView);
    calendarCellView.setTextColor(bgColor);
    bindCell(buildEventLabel(dayTextString, bgColor, dayOfMonthTextColor, (int) subTextSize),
        monthCellDescriptor, hasAnyData, calendarCellView);
  }


  @Override
  public void onCalendarChanged(Calendar cal) {
    // 设置选中单元格
    int selectedDay = DateUtil.toDateKey(cal.getTime());
    DailyPriceObj selectedPrice = null;
    // A day without a price yields null, and the callback must handle that case.
    if (dailyPriceByDay != null && dailyPriceByDay.containsKey(selectedDay)) {
      selectedPrice = dailyPriceByDay.get(selectedDay);
    }
    priceDialog.dismiss();
    // Requires setCallback to have been called and the price request to have succeeded, since both
    // callback and priceCalendar are dereferenced.
    callback.onDailyPriceSelected(selectedPrice, priceCalendar.ticketDictList, priceCalendar.isServiceMac);
  }

  public void setCallback(PriceSelectCallback callback) {
    this.callback = callback;
  }
}
