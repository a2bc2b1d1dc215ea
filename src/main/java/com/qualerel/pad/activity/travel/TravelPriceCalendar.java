/*
 * Builds a price calendar for one line id and price id inside a CalendarPickerView. On
 * construction it shows the range from the first day of this month to the end of the month
 * monthCount - 1 ahead. It sends a price request through the host BaseActivity with a cancelable
 * loading dialog, then sets up the picker. PriceCalendarCallback is given this instance to fill
 * the maps, and decorateCell draws each day's price and label from them. A picked day's
 * calendarItems entry goes to the StRiliDateSelectedListener, and then the popup closes.
 */
package com.qualerel.pad.activity.travel;

import android.app.Activity;

import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.travel.obj.StRiliObject;
import com.qualerel.pad.entity.json.travel.reqbody.SelfTripPriceCalendarReqBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.BaseCalendarLayout;
import com.qualerel.pad.widget.scrollcalendar.CalendarCellView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;
import com.qualerel.pad.widget.scrollcalendar.MonthCellDescriptor;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Price calendar laid over a CalendarPickerView. Day labels, prices and picked-day data are kept
 * in maps keyed by DateUtil.toDateKey(date), so anything that fills them must use the same
 * conversion.
 */
public class TravelPriceCalendar extends BaseCalendarLayout {
	Activity activity;
	CalendarPickerView calendarView;
	Calendar today4 = Calendar.getInstance();
	boolean pending = false;
	/**
	 * Months shown in the picker, counting the current month. A value of 3 covers this month and
	 * the next two.
	 */
	private int monthCount = 3;

	Calendar startDate, endDate;
	HashMap<Integer, String> labelMap = new HashMap<Integer, String>();
	HashMap<Integer, String> priceMap = new HashMap<Integer, String>();
	HashMap<Integer, StRiliObject> calendarItems = new HashMap<Integer, StRiliObject>();
	/**
	 * Built with this instance so the response handler can reach the maps and the picker.
	 */
	WebServiceCallbackAdapter requestCallback = new PriceCalendarCallback(this);
	private String lineId;
	private String priceId;
	private DropDownPopup popup;
	private StRiliDateSelectedListener callback;

	/**
	 * The activity must be a BaseActivity, because requestPrices casts it to send the request. The
	 * listeners are registered before loadResources calls init, so the first drawing already goes
	 * through this layout.
	 */
	public TravelPriceCalendar(Activity activity, CalendarPickerView calendarView, String lineId, String priceId, DropDownPopup popup) {
		super(activity);
		this.activity = activity;
		this.calendarView = calendarView;
		this.lineId = lineId;
		this.priceId = priceId;
		this.popup = popup;
		calendarView.setCellClickListener(this);
		calendarView.setCellLookListener(this);
		loadResources();
	}

	/**
	 * 获取价格日历
	 */
	private void requestPrices(String lineId, String priceId) {
		// All request fields are strings, and MonthCount is sent as the fixed value "2".
		SelfTripPriceCalendarReqBody reqBody = new SelfTripPriceCalendarReqBody();
		reqBody.LineId = lineId;
		reqBody.MonthCount = "2";
		reqBody.PriceId = priceId;

		JsonRequestBuilder builder = new JsonRequestBuilder(this.activity, new TravelService(TravelParam.SELFTRIP_PRICE_CALENDER), reqBody);
		LoadingOptionsBuilder loadingOptionsBuilder = new LoadingOptionsBuilder();
		// The user can cancel the loading dialog.
		loadingOptionsBuilder.setCancelable(true);
		((BaseActivity) this.activity).sendRequestWithDialog(builder, loadingOptionsBuilder.build(), requestCallback);

	}

	/**
	 * 拼接每个标签，格式：日期，标签
	 * 
	 * @param number
	 *            日期
	 * @param label
	 *            标签
	 * @return 日期 \n 标签
	 */
	private String joinLabels(String number, String label) {
		StringBuffer result = new StringBuffer();
		result.append(number).append("\n").append(label);
		return result.toString();
	}

	private void loadResources() {
		startDate = Calendar.getInstance();
		// startDate is the first day of the current month at midnight. Any day in March, for
		// example, gives March 1 at 00:00.
		startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
		setMidnight(startDate);

		today4 = Calendar.getInstance();
		selectable = true;
		// The price request is sent before the picker is set up. Once the maps are filled, refresh
		// runs init again with the same dates to redraw.
		requestPrices(lineId, priceId);

		// endDate is the last day of the month monthCount - 1 ahead: in March with monthCount 3 it
		// is May 31. Only the day is set, so it keeps the current time of day.
		endDate = Calendar.getInstance();
		endDate.add(Calendar.MONTH, monthCount - 1);
		endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));

		calendarView.init(today4.getTime(), startDate.getTime(), endDate.getTime());
	}

	@Override
	public void refresh() {
		// Uses the stored dates, so a redraw picks up map contents added after construction
		// without changing the range.
		calendarView.init(today4.getTime(), startDate.getTime(), endDate.getTime());
	}

	@Override
	public void decorateCell(CalendarCellView cellView, MonthCellDescriptor dateTime) {
		// Starts from the base colour, size and label for the day, then changes them from the maps
		// below.
		int cellTextColor = getDayTextColor(dateTime);
		float cellTextSize = getDayTextSize(dateTime);

		String eventLabel = getDayLabel(dateTime);
		cellView.setTextSize(cellTextSize);
		dateTime.isCurrentMonth();

		if (priceMap != null) {
			// 如果该天存在可预订的班期
			int number = DateUtil.toDateKey(dateTime.getDate());

			if (priceMap.containsKey(number)) {
				eventLabel = joinLabels(eventLabel, priceMap.get(number));
				cellTextColor = outOfMonthColor;
			}
		}

		boolean hasEvent = false;
		int number = DateUtil.toDateKey(dateTime.getDate());
		// A labelMap entry is added through appendPriceText and marks the day hasEvent. That flag
		// feeds both the text colour and bindCell.
		if (labelMap.containsKey(number)) {
			eventLabel = appendPriceText(eventLabel, labelMap.get(number));
			hasEvent = true;
		}
		int textColor = getCellTextColor(dateTime, hasEvent, cellView);
		cellView.setTextColor(textColor);

		bindCell(buildEventLabel(eventLabel, textColor, cellTextColor, (int) subTextSize), dateTime, hasEvent, cellView);

	}

	@Override
	public void onCalendarChanged(Calendar date) {
		// The picked date uses the same key as the maps. A day with no entry passes null to the
		// listener.
		int number = DateUtil.toDateKey(date.getTime());
		StRiliObject item = null;
		if (calendarItems != null) {
			if (calendarItems.containsKey(number)) {
				item = calendarItems.get(number);
			}
		}

		// setCallback must be called before any date is picked, since callback is used here
		// without a null check. The popup closes only after the listener returns.
		callback.onDateSelected(item);
		popup.dismiss();
	}

	public void setCallback(StRiliDateSelectedListener callback) {
		this.callback = callback;
	}

}
