/*
 * Holds six separators in the fixed year-to-second order that DateUtils.formatDate walks alongside
 * its own unit patterns.
 */
package com.qualerel.android.library.sdk.util;

/**
 * Which units DateUtils.formatDate writes, year to second, and the text after each: a null
 * separator leaves its unit out. (null, "月", "日", null, null, null) gives "05月01日".
 */
public class DateFormatOptions {

	/**
	 * DateUtils reads this array in place by index, so index 0 is the year and 5 is the second.
	 */
	final String[] separators;

	public DateFormatOptions(String year, String month, String day, String hour, String minute, String second) {
		separators = new String[] { year, month, day, hour, minute, second };
	}
}
