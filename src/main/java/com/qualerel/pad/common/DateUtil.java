/*
 * Formats dates for display and, by comparing integer day keys, labels a date as today, tomorrow
 * or the day after (今天, 明天, 后天), or gives null. formatCalendarWithLabel asks getRelativeDayLabel
 * for that label and picks one of its two formats by whether it got one, with a null label
 * counting as empty.
 */
package com.qualerel.pad.common;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/**
	 * These shared formatters are built once, at class load, with the default locale of that
	 * moment, so weekday names from the EE and EEEE patterns follow that locale.
	 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
	public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
	public static final SimpleDateFormat weekDateFormat = new SimpleDateFormat("yyyy-MM-dd EE", Locale.getDefault());
	public static final SimpleDateFormat fullWeekDateFormat = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault());


	/**
	 * date转换成int型日期，以用来日期比较
	 */
	public static int toDateKey(Date date) {
		// The key is day + (month+1)*100 + (year minus current year)*10000. For example, 5 March
		// this year gives 305 and 5 March next year gives 10305, so keys keep date order across
		// years.
		return date.getDate() + (date.getMonth() + 1) * 100
				+ (date.getYear() - new Date().getYear()) * 10000;
	}

	public static String formatCalendar(Calendar calendar) {
		return formatCalendarWithLabel(calendar, new SimpleDateFormat("yyyy-MM-dd  EE"), new SimpleDateFormat("yyyy-MM-dd"));
	}

	public static String formatCalendarWithLabel(Calendar calendar, SimpleDateFormat emptyLabelFormat, SimpleDateFormat labelFormat) {
		String label = getRelativeDayLabel(calendar.getTime());
		return TextUtils.isEmpty(label) ? emptyLabelFormat.format(calendar.getTime()) :
				labelFormat.format(calendar.getTime()) + "  " + label;
	}

	public static String getRelativeDayLabel(Date date) {
		Date now = new Date();

		// Calendar.add rolls into the next month and year, so on 31 December tomorrow's key is 101
		// + 10000 = 10101, and it still matches a date on 1 January.
		Calendar tomorrowCal = Calendar.getInstance();
		tomorrowCal.add(Calendar.DAY_OF_MONTH, 1);

		Calendar dayAfterCal = Calendar.getInstance();
		dayAfterCal.add(Calendar.DAY_OF_MONTH, 2);

		int todayKey = DateUtil.toDateKey(now);
		int dateKey = DateUtil.toDateKey(date);
		int tomorrowKey = DateUtil.toDateKey(tomorrowCal.getTime());
		int dayAfterKey = DateUtil.toDateKey(dayAfterCal.getTime());

		String dateStr = null;
		if (todayKey == dateKey) {
			dateStr = "今天";
		} else if (dateKey == tomorrowKey) {
			dateStr = "明天";
		} else if (dateKey == dayAfterKey) {
			dateStr = "后天";
		}
		return dateStr;
	}
}
