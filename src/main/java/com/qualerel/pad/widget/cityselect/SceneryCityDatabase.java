/*
 * Stores scenery cities in the scenery_city table of a SQLite file that has the same name as
 * TravelCityDatabase's file, through one writable handle opened in the constructor. Every read and
 * write runs in its own transaction, and exceptions are swallowed. A failure therefore shows only
 * as a count of 0, an empty or partial list, or an unchanged table. cityValues maps a SceneryCity
 * to a row and is also used by SceneryCityHistoryDatabase.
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

/**
 * 景区-城市数据库
 * 
 */
public class SceneryCityDatabase extends SQLiteOpenHelper {

	/**
	 * The single handle used by every method. close() sets it to null, and no other method may be
	 * called after that.
	 */
	private SQLiteDatabase database;

	public SceneryCityDatabase(Context context) {
		// onCreate and onUpgrade do nothing, so the table is created here by createTable on every
		// construction.
		super(context, "tongchengdata_620.db", null, ToastUtil.databaseVersion);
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
	 * 在数据库中创建旅游城市数据表scenery_city，字段：cityId、cityName、cityPY、
	 * cityPYS、proId、proName、proPY、proPYS、count
	 * 
	 * @param db
	 */
	private void createTable(SQLiteDatabase db) {
		// IF NOT EXISTS makes repeated construction harmless; an SQLException here is ignored.
		try {
			String table = "CREATE TABLE IF NOT EXISTS scenery_city ( cityId TEXT, cityName TEXT, cityPY TEXT, cityPYS TEXT, proId TEXT, proName TEXT, proPY TEXT, proPYS TEXT, count TEXT);";
			db.execSQL(table);
		} catch (SQLException e) {

		}
	}

	/**
	 * 统计数据表scenery_city条数
	 * 
	 * @return
	 */
	public int countCities() {
		int count = 0;
		Cursor cursor = null;
		// count(*) yields exactly one row, so count is set whenever the query runs; it stays 0 if
		// the query throws.
		database.beginTransaction();
		try {
			cursor = database.rawQuery("select count(*)  from scenery_city",
					null);
			if (cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			database.endTransaction();
		}
		return count;
	}

	/**
	 * 向数据表scenery_city插入城市列表
	 * 
	 * @param cities
	 */
	public void saveCities(ArrayList<SceneryCity> cities) {
		// Replaces the whole table. The delete runs inside the transaction below, so it is rolled
		// back with the inserts.
		database.beginTransaction();
		try {
			clearCities();
			for (int i = 0; i < cities.size(); i++) {
				SceneryCity city = cities.get(i);
				// insert returns -1 instead of throwing when a row fails, so such a row is skipped
				// without rolling back the others.
				database.insert("scenery_city", null, cityValues(city));
			}
			// Reached only if every insert ran without throwing. Otherwise endTransaction rolls
			// back the delete and all rows added by this call.
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 一个城市在数据表中的一行：cityId、cityName、cityPY、cityPYS、proId、proName、proPY、proPYS、count
	 * 
	 * @param city
	 * @return values
	 */
	static ContentValues cityValues(SceneryCity city) {
		// 创建ContentValues对象
		ContentValues values = new ContentValues();
		// Keys equal the column names shared by scenery_city and scenery_city_history, so one
		// ContentValues fits either table.
		values.put("cityId", city.cityId);
		values.put("cityName", city.cityName);
		values.put("cityPY", city.cityPY);
		values.put("cityPYS", city.cityPYS);
		values.put("proId", city.proId);
		values.put("proName", city.proName);
		values.put("proPY", city.proPY);
		values.put("proPYS", city.proPYS);
		values.put("count", city.count);
		return values;
	}

	/**
	 * 从数据表scenery_city中加载所有的城市记录
	 * 
	 * @return cities
	 */
	public ArrayList<SceneryCity> loadCities() {
		Cursor cursor = null;
		// 创建
		ArrayList<SceneryCity> cities = new ArrayList<SceneryCity>(0);
		database.beginTransaction();
		try {
			// 查询scenery_city表
			cursor = database.rawQuery("select * from scenery_city", null);
			// Columns are looked up by name, so their order in the table does not matter. If a
			// read throws midway, the cities read so far are still returned.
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
	 * 从数据表scenery_city中加载热点城市记录
	 * 
	 * @return cities
	 */
	public ArrayList<SceneryCity> loadHotCities() {
		Cursor cursor = null;
		// 创建
		ArrayList<SceneryCity> cities = new ArrayList<SceneryCity>(0);
		database.beginTransaction();
		// Hot cities are the 20 rows with the largest count, compared as integers after casting
		// the text column; a table with fewer rows gives a shorter list.
		try {
			// 查询scenery_city表
			cursor = database
					.rawQuery(
							"select * from scenery_city order by cast(count as int) desc limit 20",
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
	 * 关闭数据库连接
	 */
	@Override
	public void close() {
		// Setting database to null makes a second close() do nothing.
		if (database != null) {
			database.close();
			database = null;
		}
	}

	/**
	 * 清空数据表数据
	 */
	public void clearCities() {
		try {
			// When called from saveCities this joins that transaction; called alone it commits at
			// once. On error the rows stay in place.
			database.execSQL("delete from scenery_city");
		} catch (Exception e) {
		} finally {
		}
	}
}
