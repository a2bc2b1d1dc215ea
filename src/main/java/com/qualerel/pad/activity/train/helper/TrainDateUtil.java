package com.qualerel.pad.activity.train.helper;

import android.text.TextUtils;

import com.qualerel.android.library.sdk.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class TrainDateUtil {
	/**
	 * Relative labels are used only when the date falls in the current year and month, because
	 * only the day of month is compared. A date of Jan 31 seen on Feb 1 falls through to
	 * DateUtils.getWeekName.
	 */
	public static String formatDate(Date date, boolean val) {
		String result;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar now = Calendar.getInstance();

		if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int currDay = now.get(Calendar.DAY_OF_MONTH);

			if (currDay == day + 1) {
				result = "昨天";
			} else if (currDay == day) {
				result = "今天";
			} else if (currDay == day - 1) {
				result = "明天";
			} else if (currDay == day - 2) {
				result = "后天";
			} else {
				result = DateUtils.getWeekName(date, val);
			}
		} else {
			result = DateUtils.getWeekName(date, val);
		}

		return result;
	}

	/**
	 * Hours 23 through 6 give true, and hours 7 through 22 give false. Empty input gives false.
	 * Parsing follows DateUtils.parseDate.
	 */
	public static boolean isLateNight(String sDate) {
		boolean flag = false;

		if (!TextUtils.isEmpty(sDate)) {
			Date date = DateUtils.parseDate(sDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			int h = calendar.get(Calendar.HOUR_OF_DAY);
			if (h > 7 && h < 23) {
				flag = false;
			} else if (h >= 23 || h < 7) {
				flag = true;
			} else if (h == 7) {
				int m = calendar.get(Calendar.MINUTE);
				if (m <= 0) {
					flag = false;
				} else if (m == 0) {
					int s = calendar.get(Calendar.SECOND);
					if (s > 0) {
						flag = false;
					}
				}
			}
		}

		return flag;
	}
}
