/*
 * Checks an 18-character ID number in three stages: format, then the embedded birth date, then the
 * weighted check character. The date helpers also compute whole-year ages. All parsing goes
 * through one strict yyyy-MM-dd formatter, so a day past the end of its month fails instead of
 * rolling over.
 */
package com.qualerel.pad.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 中国大陆居民身份证号码校验（18位：出生日期与校验码），以及按出生日期计算年龄
 */
public class IdCardValidator {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public boolean isValidIdCard(String idCard) {
		if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		// Characters 6 to 13 are read as year, month and day and joined with hyphens, so the same
		// check that isValidBirthday applies can run on them.
		String birthday = idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
		if (!isValidBirthday(birthday)) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// The 17 digit-times-weight products are summed and reduced mod 11, and the remainder
		// indexes CHECK_CODES. A remainder of 2 expects 'X', which is matched regardless of case.
		return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}

	/**
	 * A real date (yyyy-MM-dd, month and day may have one digit) that isn't in the future.
	 */
	public boolean isValidBirthday(String birthday) {
		Date date = parse(birthday);
		return date != null && !date.after(new Date());
	}

	/**
	 * Whole years from the birthday to the given day; -1 if the birthday can't be read.
	 */
	public int getAgeAt(String birthday, Calendar at) {
		Date date = parse(birthday);
		if (date == null) {
			return -1;
		}
		Calendar birth = Calendar.getInstance();
		birth.setTime(date);
		int age = at.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// Not yet this year's birthday.
		if (at.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || at.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& at.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
			// For example, born on month 5 day 10 and asked on month 5 day 9, the year difference
			// is reduced by one.
			age--;
		}
		return age;
	}

	public int getCurrentAge(String birthday) {
		return getAgeAt(birthday, Calendar.getInstance());
	}

	private Date parse(String birthday) {
		if (birthday == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		format.setLenient(false);
		try {
			return format.parse(birthday.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
