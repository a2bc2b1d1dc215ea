/*
 * Reads hotel cities from a hotel_city table in a local SQLite database file, creating that table
 * in the constructor if it is absent. The constructor opens one writable handle, and queryByName
 * and close use it. onUpgrade adjusts two sortId values when the target version is 2.
 */
package com.qualerel.pad.widget.cityselect;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualerel.pad.entity.json.sqlcityobj.HotelCityObject;
import com.qualerel.pad.util.ToastUtil;

public class HotelCityDbHelper extends SQLiteOpenHelper {

	private SQLiteDatabase db = null;

	public HotelCityDbHelper(Context context) {
		super(context, "tongchengdata_620.db", null, ToastUtil.dbVersion);
		if (db == null) {
			db = getWritableDatabase();
		}
		// Runs on every construction; IF NOT EXISTS makes repeat runs harmless, and an
		// SQLException is ignored.
		createTable(db);
	}

	private void createTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ").append("hotel_city");
		sb.append(" ( ");
		sb.append("ID INTEGER PRIMARY KEY AUTOINCREMENT").append(", ");
		sb.append("cId").append("  ").append("VARCHAR2(100)").append(", ");
		sb.append("kId").append(" ").append("VARCHAR2(100)").append(", ");
		sb.append("cName").append(" ").append("VARCHAR2(100)").append(", ");
		sb.append("sName").append("  ").append("VARCHAR2(50)").append(", ");
		sb.append("cPY").append("  ").append("VARCHAR2(50)").append(", ");
		sb.append("cType").append(" ").append("VARCHAR2(50)").append(", ");
		sb.append("cPYS").append(" ").append("VARCHAR2(50)").append(", ");
		sb.append("sortId").append(" VARCHAR2(50)");
		sb.append(");");
		try {
			db.execSQL(sb.toString());
		} catch (SQLException e) {

		}
	}

	/**
	 * The name is bound as a query parameter. Only the first matching row is read. With no match,
	 * or on an exception, the caller gets an object with no fields set, never null.
	 */
	public HotelCityObject queryByName(String cityName) {
		Cursor cursor = null;
		HotelCityObject cityObject = new HotelCityObject();
		try {
			String sql = "select * from hotel_city where cName=?";
			cursor = db.rawQuery(sql, new String[] { cityName });
			if (cursor.moveToFirst()) {
				cityObject = new HotelCityObject();
				cityObject.setcId(cursor.getString(cursor
						.getColumnIndex("cId")));
				cityObject.kId = cursor.getString(cursor
						.getColumnIndex("kId"));
				cityObject.cName = cursor.getString(cursor
						.getColumnIndex("cName"));
				cityObject.sName = cursor.getString(cursor
						.getColumnIndex("sName"));
				cityObject.cPY = cursor.getString(cursor
						.getColumnIndex("cPY"));
				cityObject.cType = cursor.getString(cursor
						.getColumnIndex("cType"));
				cityObject.cPYS = cursor.getString(cursor
						.getColumnIndex("cPYS"));
				cityObject.sortId = cursor.getString(cursor
						.getColumnIndex("sortId"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return cityObject;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a target version of 2 has upgrade steps; other versions change nothing.
		if (newVersion > oldVersion) {
			switch (newVersion) {
			case 2:
				try {
					db.execSQL("update hotel_city set sortId =21 where cId=395");
					db.execSQL("update hotel_city set sortId =34 where cId=388");
				} catch (SQLException e) {
					e.printStackTrace();
				}

				break;

			}
		}

	}

	public void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

}
