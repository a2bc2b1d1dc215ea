/*
 * Parses texts against patterns tried from longest to shortest, and formats dates, times, week
 * names and countdowns with a new SimpleDateFormat or Calendar on each call, so no formatter is
 * shared between threads.
 */
package com.qualerel.android.library.sdk.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and display for the booking screens. Dates travel as "yyyy-MM-dd", optionally
 * followed by " HH:mm" or " HH:mm:ss".
 */
public class DateUtils {

	private static final String[] UNIT_PATTERNS = { "yyyy", "MM", "dd", "HH", "mm", "ss" };

	/**
	 * The patterns go longest first because DateFormat.parse(String) accepts a match on the
	 * leading part of the text, so "yyyy-MM-dd" alone would read a date followed by " 08:30" and
	 * drop the time.
	 */
	private static final String[] PARSE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * The first of PARSE_PATTERNS that reads the text; null when none does.
	 */
	public static Date parseDate(String text) {
		if (text == null) {
			return null;
		}
		for (String pattern : PARSE_PATTERNS) {
			try {
				// A text ending in " 08:30" fails the seconds pattern and is read by the next one.
				// Lenient parsing, the default, rolls an out-of-range field such as month 13 into
				// the next year.
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
			} catch (ParseException e) {
				// try the next, shorter pattern
			}
		}
		return null;
	}

	/**
	 * The day of a date or date-time text, as "yyyy-MM-dd".
	 */
	public static String parseDay(String text) {
		return formatDate(parseDate(text));
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	public static String formatDate(Date date, DateFormatOptions options) {
		StringBuilder pattern = new StringBuilder();
		// Each non-null separator adds its unit letters, then the separator itself if it is not
		// empty. The separator is quoted with apostrophes doubled so its letters are not read as
		// pattern letters: hour ":" and minute "分" give HH':'mm'分'.
		for (int i = 0; i < UNIT_PATTERNS.length; i++) {
			String separator = options.separators[i];
			if (separator != null) {
				pattern.append(UNIT_PATTERNS[i]);
				if (separator.length() > 0) {
					pattern.append('\'').append(separator.replace("'", "''")).append('\'');
				}
			}
		}
		return new SimpleDateFormat(pattern.toString(), Locale.CHINA).format(date);
	}

	/**
	 * "08:05", or "8:05" without the leading zero.
	 */
	public static String formatTime(Date date, boolean leadingZero) {
		return new SimpleDateFormat(leadingZero ? "HH:mm" : "H:mm", Locale.CHINA).format(date);
	}

	/**
	 * "05月01日", followed by the week day's short name when withWeek is set.
	 */
	public static String formatShort(Date date, boolean withWeek) {
		String text = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
		return withWeek ? text + " " + getWeekName(date, true) : text;
	}

	/**
	 * "周一", or "星期一" for the long name.
	 */
	public static String getWeekName(Date date, boolean shortName) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 indexes WEEK_NAMES,
		// which starts with Sunday, so a Monday reads index 1.
		return (shortName ? "周" : "星期") + WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * Sets the time of day to midnight.
	 */
	public static void clearTime(Calendar calendar) {
		// HOUR_OF_DAY is used rather than HOUR so that an afternoon time is cleared too. The date
		// fields are left unchanged.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Time left as "12分05秒": the numbers in numberColor, the units in unitColor (colour
	 * resources).
	 */
	public static Spanned formatCountdown(Context context, long millis, int numberColor, int unitColor) {
		// Seconds are truncated and minutes are never folded into hours: 3725999 ms gives 3725 s,
		// shown as "62分05秒".
		long seconds = millis / 1000;
		String[] parts = { String.valueOf(seconds / 60), "分", String.format(Locale.CHINA, "%02d", seconds % 60), "秒" };
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (int i = 0; i < parts.length; i++) {
			// Even parts are numbers and odd parts are units. Each span covers only the text just
			// appended, from the builder's length minus that part's length to its length.
			int color = context.getResources().getColor(i % 2 == 0 ? numberColor : unitColor);
			builder.append(parts[i]);
			builder.setSpan(new ForegroundColorSpan(color), builder.length() - parts[i].length(), builder.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}
}
