/*
 * Static helpers with shared, mutable state: database names and versions, the display metrics and
 * update folder filled in by init, and a fixed table of festival names. init must run before
 * displayMetrics or updateDir is read; otherwise they stay null and empty. The other methods are
 * separate lookups for toasts, reflection, holidays, the current time text and airline icons.
 */
package com.qualerel.pad.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.qualerel.pad.common.DateUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 提示、数据库名称与版本等公共工具
 */
public class ToastUtil {

	/** Version of tongchengdata_620.db; every helper of that one file opens it with the same value. */
	public static int databaseVersion = 1;
	/**
	 * Copied once when the class loads, so later changes to databaseVersion don't reach it.
	 */
	public static int dbVersion = databaseVersion;
	/** The scenery city history table lives in the bundled city database. */
	public static String historyDatabaseName = "tongchengdata_620.db";
	public static String appDataDbName = DatabaseConstants.DB_NAME;
	/** Folder for the in-app update download; set by init. */
	public static String updateDir = "";
	public static DisplayMetrics displayMetrics;

	/** Fixed-date festivals by month and day (MMdd). */
	private static final HashMap<String, String> holidays = new HashMap<String, String>();
	static {
		holidays.put("0101", "元旦");
		holidays.put("0214", "情人节");
		holidays.put("0308", "妇女节");
		holidays.put("0501", "劳动节");
		holidays.put("0601", "儿童节");
		holidays.put("1001", "国庆节");
		holidays.put("1225", "圣诞节");
	}

	public static void init(Application application) {
		displayMetrics = application.getResources().getDisplayMetrics();
		File dir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		// dir is null when external storage isn't available; updateDir then stays empty.
		if (dir != null && (dir.exists() || dir.mkdirs())) {
			updateDir = dir.getAbsolutePath();
		}
	}

	public static void showToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads a declared field of the object, private ones included; null if it can't be read.
	 */
	public static Object getFieldValue(Object object, String fieldName) {
		try {
			Field field = object.getClass().getDeclaredField(fieldName);
			// setAccessible lets private fields be read. Only fields declared on the object's own
			// class are found, not inherited ones.
			field.setAccessible(true);
			return field.get(object);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getHolidayName(Date date) {
		// Only the month and day are compared, so a festival matches in every year; any other day
		// gives null.
		return holidays.get(new SimpleDateFormat("MMdd", Locale.getDefault()).format(date));
	}

	public static String getCurrentTime() {
		return DateUtil.dateTimeFormat.format(new Date());
	}

	/**
	 * The airline's logo, drawable icon_ and the lower-case code; null if the app has none.
	 */
	public static Drawable getAirlineIcon(Resources resources, String code) {
		// A code such as "AB" looks up drawable icon_ab in this package; a null code and a missing
		// drawable both end in null.
		int id = code == null ? 0 : resources.getIdentifier("icon_" + code.toLowerCase(Locale.US), "drawable", "com.qualerel.pad");
		return id == 0 ? null : resources.getDrawable(id);
	}
}
