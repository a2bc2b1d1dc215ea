/*
 * Caches travel cities as CityInfo rows in the travel_city table of a SQLite file that has the
 * same name as SceneryCityDatabase's file. The constructor opens one writable handle and creates
 * the table. loadTravelCities reads every row back, and saveTravelCities replaces the contents.
 * Exceptions are swallowed, so a failure shows only as an empty or partial list or an unchanged
 * table.
 */
package com.qualerel.pad.widget.cityselect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;

public class TravelCityDatabase extends SQLiteOpenHelper {

	private SQLiteDatabase database;

	public TravelCityDatabase(Context context) {
		// onCreate and onUpgrade are empty, so the createTable call right after opening is what
		// makes travel_city exist.
		super(context, "tongchengdata_620.db", null, ToastUtil.databaseVersion);
		database = getWritableDatabase();
		createTable(database);
	}

	private void createTable(SQLiteDatabase database) {
		try {
			String table = "CREATE TABLE IF NOT EXISTS travel_city ( cName TEXT, cId TEXT, title TEXT, pinyin TEXT, py TEXT );";
			database.execSQL(table);
		} catch (SQLException e) {
		}
	}

	@Override
	public void close() {
		// Nulling the handle makes a second close() harmless; no other method may run after it.
		if (database != null) {
			database.close();
			database = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * 从数据库的travel_city表读取城市列表，存进cities。
	 * 
	 * @return cities
	 */
	public ArrayList<CityInfo> loadTravelCities() {
		Cursor cursor = null;
		ArrayList<CityInfo> cities = new ArrayList<CityInfo>(0);
		database.beginTransaction();
		try {
			cursor = database.rawQuery("select * from travel_city", null);
			while (cursor.moveToNext()) {
				CityInfo cityInfo = new CityInfo();
				// Columns map cName to name, cId to id and py to initials; title and pinyin keep
				// their names.
				cityInfo.name = cursor.getString(cursor.getColumnIndex("cName"));
				cityInfo.id = cursor.getString(cursor.getColumnIndex("cId"));
				cityInfo.title = cursor.getString(cursor.getColumnIndex("title"));
				cityInfo.pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
				cityInfo.initials = cursor.getString(cursor.getColumnIndex("py"));
				cities.add(cityInfo);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			database.endTransaction();
		}
		return cities;
	}

	/**
	 * 将给定的城市列表插入到travel_city列表中
	 * 
	 * @param cities
	 */
	public void saveTravelCities(ArrayList<CityInfo> cities) {
		// The delete runs before the transaction starts and commits on its own. An insert that
		// throws rolls back only this call's inserts, so the table ends up empty.
		clearTravelCities();
		database.beginTransaction();
		try {
			for (int i = 0; i < cities.size(); i++) {
				CityInfo city = cities.get(i);
				ContentValues values = new ContentValues();
				values.put("cName", city.name);
				values.put("cId", city.id);
				values.put("title", city.title);
				values.put("pinyin", city.pinyin);
				values.put("py", city.initials);
				database.insert("travel_city", null, values);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	public void clearTravelCities() {
		try {
			// Errors are ignored, so a failed delete leaves the old rows in place.
			database.execSQL("delete from travel_city");
		} catch (Exception e) {
		} finally {
		}
	}
	
}
