/*
 * Keeps selected scenery cities in the scenery_city_history table, with the same columns and row
 * mapping as SceneryCityDatabase. The constructor opens one writable handle and creates the table.
 * loadHistory reads all rows, and saveHistory replaces the row for one city. Exceptions are
 * swallowed, so a failed call returns an empty or partial list or leaves the table unchanged.
 */
package com.qualerel.pad.widget.cityselect;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;

/**
 * 景区-历史城市数据库
 * 
 */
public class SceneryCityHistoryDatabase extends SQLiteOpenHelper {

	/**
	 * The one writable handle, opened in the constructor and used by loadHistory() and
	 * saveHistory(). It is null after close().
	 */
	private SQLiteDatabase database;

	public SceneryCityHistoryDatabase(Context context) {
		// The name comes from ToastUtil.historyDatabaseName. onCreate and onUpgrade are empty, so
		// createTable below is what makes the table.
		super(context, ToastUtil.historyDatabaseName, null,
				ToastUtil.databaseVersion);
		database = this.getWritableDatabase();
		createTable(database);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * 在数据库中创建历史城市数据表scenery_city_history，字段：cityId、cityName、cityPY、
	 * cityPYS、proId、proName、proPY、proPYS、count
	 * 
	 * @param db
	 */
	private void createTable(SQLiteDatabase db) {
		try {
			String table = "CREATE TABLE IF NOT EXISTS scenery_city_history ( cityId TEXT, cityName TEXT, cityPY TEXT, cityPYS TEXT, proId TEXT, proName TEXT, proPY TEXT, proPYS TEXT, count TEXT);";
			db.execSQL(table);
		} catch (SQLException e) {

		}
	}

	/**
	 * 从数据表scenery_city_history中加载所有的城市记录
	 * 
	 * @return cities
	 */
	public ArrayList<SceneryCity> loadHistory() {
		Cursor cursor = null;
		// 创建
		ArrayList<SceneryCity> cities = new ArrayList<SceneryCity>(0);
		// There is no ORDER BY, so rows come back in whatever order SQLite returns them.
		database.beginTransaction();
		try {
			// 查询scenery_city_history表
			cursor = database.rawQuery("select * from scenery_city_history",
					null);
			while (cursor.moveToNext()) {
				SceneryCity city = new SceneryCity();
				city.cityId = cursor.getString(cursor.getColumnIndex("cityId"));
				city.cityName = cursor.getString(cursor.getColumnIndex("cityName"));
				city.cityPY = cursor.getString(cursor.getColumnIndex("cityPY"));
				city.cityPYS = cursor.getString(cursor.getColumnIndex("cityPYS"));
				city.proId = cursor.getString(cursor.getColumnIndex("proId"));
				city.proName = cursor.getString(cursor.getColumnIndex("proName"));
				city.proPY = cursor.getString(cursor.getColumnIndex("proPY"));
				city.proPYS = cursor.getString(cursor.getColumnIndex("proPYS"));
				city.count = cursor.getString(cursor.getColumnIndex("count"));
				// 将city对象加到cities中
				cities.add(city);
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
	 * 向数据表scenery_city_history保存选中的城市，先删去该城市已有的记录
	 * 
	 * @param city
	 */
	public void saveHistory(SceneryCity city) {
		database.beginTransaction();
		try {
			// The delete by cityId and the insert share one transaction, so saving a city again
			// replaces its earlier rows instead of adding another. If either step throws, the
			// table is left unchanged.
			database.delete("scenery_city_history", "cityId = ?", new String[] { city.cityId });
			database.insert("scenery_city_history", null, SceneryCityDatabase.cityValues(city));
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 关闭数据库连接
	 */
	@Override
	public void close() {
		// Nulling the handle makes a repeated close() do nothing; loadHistory and saveHistory must
		// not be called afterwards.
		if (database != null) {
			database.close();
			database = null;
		}
	}
}
