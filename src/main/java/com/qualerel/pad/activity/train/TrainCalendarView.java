/*
 * Shows month calendars for picking a travel date, where only the days from today through
 * maxDaysAhead days ahead are bookable. The constructor builds the calendar from the current limit
 * and then asks the server for the pre-sale period. PreSaleCallback stores that period and calls
 * loadResources again. Cells whose date key is in dayStatus are drawn as bookable. A chosen date
 * closes the popup and goes to the DateSelectListener, which must be set with setCallback before
 * the user picks.
 */
package com.qualerel.pad.activity.train;

import android.app.Activity;

import com.qualerel.android.library.sdk.util.DateUtils;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.common.calendarobj.EmptyObject;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.BaseCalendarLayout;
import com.qualerel.pad.widget.scrollcalendar.CalendarCellView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;
import com.qualerel.pad.widget.scrollcalendar.MonthCellDescriptor;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class TrainCalendarView extends BaseCalendarLayout {
	/**
	 * This field is shared by every instance. A value of 60 makes the last bookable day today plus
	 * 59.
	 */
	public static int maxDaysAhead = 60;
	private Calendar startCal;
	private Calendar endCal;
	private Date selectedDate;
	private Calendar today3;
	private Calendar maxDate;
	private Calendar selectedCal;
	private BaseActivity activity;
	private DropDownPopup dialog;
	private HashMap<Integer, String> dayStatus = new HashMap<Integer, String>();
	private String dateString;
	private CalendarPickerView pickerView;

	private DateSelectListener callback;

	public TrainCalendarView(Activity activity, String dateString,
			DropDownPopup dialog, CalendarPickerView pickerView) {
		super(activity);
		this.activity = (BaseActivity) activity;
		this.pickerView = pickerView;
		this.dateString = dateString;
		this.dialog = dialog;
		loadResources();
		getPresale();
	}

	final void loadResources() {
		pickerView.setCellClickListener(this);
		pickerView.setCellLookListener(this);
		// Initial the calendar data
		today3 = Calendar.getInstance();
		maxDate = Calendar.getInstance();
		// Subtracting 1 counts today as the first day.
		maxDate.add(Calendar.DAY_OF_YEAR, maxDaysAhead - 1);
		selectedDate = new Date();
		// If dateString fails to parse, the selected date falls back to today.
		try {
			selectedDate = DateUtils.parseDate(dateString);
		} catch (Exception e) {
			selectedDate = today3.getTime();
		}
		selectedCal = Calendar.getInstance();
		selectedCal.setTime(selectedDate);
		startCal = Calendar.getInstance();
		startCal.setTime(today3.getTime());
		// The shown range runs from the 1st of today's month to the last day of maxDate's month,
		// so whole months appear. For example, today on the 20th with a limit that ends on the
		// 18th two months later shows three full months, but only the days from the 20th to that
		// 18th are bookable.
		startCal
				.set(Calendar.DAY_OF_MONTH, startCal
						.getActualMinimum(Calendar.DAY_OF_MONTH));
		setMidnight(startCal);
		endCal = Calendar.getInstance();
		endCal.setTime(maxDate.getTime());
		endCal.set(Calendar.DAY_OF_MONTH, endCal
				.getActualMaximum(Calendar.DAY_OF_MONTH));
		setMidnight(endCal);
		// Initially setup highlighted dates.
		dayStatus.clear();
		Calendar mNextCal = Calendar.getInstance();
		mNextCal.setTime(today3.getTime());
		// The loop is inclusive. mNextCal starts at today3's time, which is taken just before
		// maxDate's, so the last step lands slightly before maxDate and that day still gets a key.
		while (!mNextCal.after(maxDate)) {
			int dateStr = DateUtil.toDateKey(mNextCal.getTime());
			// Every value is "0". decorateCell parses it and passes it on as the price.
			dayStatus.put(dateStr, "0");
			mNextCal.add(Calendar.DATE, 1);
		}
		pickerView.init(selectedDate, startCal.getTime(), endCal
				.getTime());
		getFestval();
	}

	private void getPresale() {
		TrainApiAction action = TrainApiAction.GET_PRE_SALE_PERIOD;
		TrainServiceRequest serviceRequest = new TrainServiceRequest(action);
		JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(activity
				.getApplicationContext(), serviceRequest, new EmptyObject());
		activity.sendRequestWithDialog(jsonRequestBuilder, new LoadingOptionsBuilder().setCancelable(true).build(),
				new PreSaleCallback(this));
	}

	@Override
	public void refresh() {
		// Rebuilds around selectedCal, the start date parsed in loadResources.
		pickerView.init(selectedCal.getTime(), startCal.getTime(),
				endCal.getTime());
	}

	@Override
	public void decorateCell(CalendarCellView cellView,
			MonthCellDescriptor monthCellDescriptor) {
		int textColor = getDayTextColor(monthCellDescriptor);
		float textSize = getDayTextSize(monthCellDescriptor);
		String text = getDayLabel(monthCellDescriptor);
		cellView.setTextSize(textSize);
		monthCellDescriptor.isCurrentMonth();
		int date = DateUtil.toDateKey(monthCellDescriptor.getDate());
		boolean isBookable = false;
		// Only days in the bookable range get a price appended and the bookable flag. Other days
		// in the shown months are drawn as not bookable.
		if (dayStatus.containsKey(date)) {
			text = appendIntegerPrice(text, Integer
					.parseInt(dayStatus.get(date)));
			isBookable = true;
		}
		int subTextColor = getCellTextColor(monthCellDescriptor, isBookable,
				cellView);
		cellView.setTextColor(subTextColor);
		bindCell(buildEventLabel(text, subTextColor, textColor, (int) subTextSize), monthCellDescriptor, isBookable, cellView);
	}

	@Override
	public void onCalendarChanged(Calendar selectedCal) {
		// The popup closes before the callback runs. If setCallback was never called, the next
		// line throws NullPointerException.
		dialog.dismiss();
		callback.onDateSelected(selectedCal);
	}

	public void setCallback(DateSelectListener callback) {
		this.callback = callback;
	}
}
