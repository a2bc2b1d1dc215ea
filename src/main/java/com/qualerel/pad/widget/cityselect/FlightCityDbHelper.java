/*
 * Stores flight cities and airports in one flat table in a local SQLite database file and reads
 * them back as FlightCityObject lists. The constructor opens the writable database and creates the
 * table if it is absent, and every later call uses that one handle until close. replaceAll clears
 * the table and inserts the given list, queryAll returns every row, and queryHotCities returns
 * rows whose hot value is not '0', after removing some airports and sorting by hot.
 */
package com.qualerel.pad.widget.cityselect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualerel.pad.entity.json.cityselect.FlightCityObject;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

public class FlightCityDbHelper extends SQLiteOpenHelper {
	/**
	 * Shared handle opened in the constructor; close sets it to null.
	 */
	private SQLiteDatabase db = null;

	public FlightCityDbHelper(Context context) {
		super(context, "tongchengdata_620.db", null, ToastUtil.dbVersion);
		// The field is still null here, so the constructor always opens the database.
		if (db == null) {
			db = getWritableDatabase();
		}
		// The table is created here rather than in onCreate, so it is added even to a database
		// file that already exists.
		createTable(db);
	}

	private void createTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS flight_city");
		sb.append(" ( ");
		sb.append("cityName").append(" TEXT, ");
		sb.append("cityCode").append(" TEXT, ");
		sb.append("airportName").append(" TEXT, ");
		sb.append("airportShortName").append(" TEXT, ");
		sb.append("airportCode").append(" TEXT, ");
		sb.append("hot").append(" TEXT, ");
		sb.append("cityPY").append(" TEXT, ");
		sb.append("cityPYS").append(" TEXT, ");
		sb.append("cityPYF").append(" TEXT");
		sb.append(");");

		// A failure while creating the table is caught and ignored.
		try {
			db.execSQL(sb.toString());
		} catch (SQLException e) {

		}
	}

	public ArrayList<FlightCityObject> queryAll() {
		Cursor cursor = null;
		// Reads inside a transaction. On any exception the rows read before it are still returned,
		// and the cursor is always closed.
		db.beginTransaction();
		FlightCityObject cityObject = null;
		ArrayList<FlightCityObject> cityObjects = new ArrayList<FlightCityObject>(
				0);
		try {
			String sql = "select * from flight_city";
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				cityObject = new FlightCityObject();
				cityObject.cityName = cursor.getString(cursor
						.getColumnIndex("cityName"));
				cityObject.cityCode = cursor.getString(cursor
						.getColumnIndex("cityCode"));
				cityObject.airportName = cursor.getString(cursor
						.getColumnIndex("airportName"));
				cityObject.airportShortName = cursor.getString(cursor
						.getColumnIndex("airportShortName"));
				cityObject.airportCode = cursor.getString(cursor
						.getColumnIndex("airportCode"));
				cityObject.hot = cursor.getString(cursor.getColumnIndex("hot"));
				cityObject.cityPY = cursor.getString(cursor
						.getColumnIndex("cityPY"));
				cityObject.cityPYS = cursor.getString(cursor
						.getColumnIndex("cityPYS"));
				cityObject.cityPYF = cursor.getString(cursor
						.getColumnIndex("cityPYF"));
				cityObjects.add(cityObject);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			db.endTransaction();
		}
		return cityObjects;

	}

	/**
	 * The delete in clearTable runs before and outside the transaction. If an insert throws, the
	 * transaction ends without success and the inserts roll back, but the table stays empty.
	 */
	public void replaceAll(ArrayList<FlightCityObject> cityObjects) {
		clearTable();
		db.beginTransaction();
		try {
			for (int i = 0; i < cityObjects.size(); i++) {
				FlightCityObject cityObject = cityObjects.get(i);
				ContentValues values = new ContentValues();
				values.put("cityName", cityObject.cityName);
				values.put("cityCode", cityObject.cityCode);
				values.put("airportName", cityObject.airportName);
				values.put("airportShortName", cityObject.airportShortName);
				values.put("airportCode", cityObject.airportCode);
				values.put("hot", cityObject.hot);
				values.put("cityPY", cityObject.cityPY);
				values.put("cityPYS", cityObject.cityPYS);
				values.put("cityPYF", cityObject.cityPYF);
				db.insert("flight_city", null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e2) {
		} finally {
			db.endTransaction();
		}
	}

	public ArrayList<FlightCityObject> queryHotCities() {
		Cursor cursor = null;
		db.beginTransaction();
		FlightCityObject cityObject = null;
		ArrayList<FlightCityObject> cityObjects = new ArrayList<FlightCityObject>(
				0);
		try {
			// Rows with hot equal to '0' are left out.
			String sql = "select * from flight_city where hot <> '0'";
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				cityObject = new FlightCityObject();
				cityObject.cityName = cursor.getString(cursor
						.getColumnIndex("cityName"));
				cityObject.cityCode = cursor.getString(cursor
						.getColumnIndex("cityCode"));
				cityObject.airportName = cursor.getString(cursor
						.getColumnIndex("airportName"));
				cityObject.airportShortName = cursor.getString(cursor
						.getColumnIndex("airportShortName"));
				cityObject.airportCode = cursor.getString(cursor
						.getColumnIndex("airportCode"));
				cityObject.hot = cursor.getString(cursor.getColumnIndex("hot"));
				cityObject.cityPY = cursor.getString(cursor
						.getColumnIndex("cityPY"));
				cityObject.cityPYS = cursor.getString(cursor
						.getColumnIndex("cityPYS"));
				cityObject.cityPYF = cursor.getString(cursor
						.getColumnIndex("cityPYF"));
				cityObjects.add(cityObject);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			db.endTransaction();
		}
		// The i-- after each removal keeps the next element, which shifts into index i, from being
		// skipped.
		for (int i = 0; i < cityObjects.size(); i++) {
			FlightCityObject object = cityObjects.get(i);
			if (object.airportName.equals("北京南苑机场")
					|| object.airportCode.equals("NAY")) {
				cityObjects.remove(object);
				i--;
			} else if (object.airportName.equals("上海虹桥国际机场")
					|| object.airportCode.equals("SHA")
					|| object.cityName.equals("134")) {
				cityObjects.remove(object);
				i--;
			}
		}
		// HotCityComparator orders by hot parsed as an int, ascending; for example, hot values
		// "3", "1", "2" end up as 1, 2, 3.
		Collections.sort(cityObjects, new HotCityComparator());
		return cityObjects;

	}

	public void clearTable() {
		try {
			db.execSQL("delete from flight_city");
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newDbVersion) {

	}

	/**
	 * Closes the shared handle once; later calls do nothing because the field is then null.
	 */
	public void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

}
