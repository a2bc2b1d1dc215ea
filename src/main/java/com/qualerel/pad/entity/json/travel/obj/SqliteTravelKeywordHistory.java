/*
 * Keeps a capped history of travel search keywords in an SQLite table through one shared writable
 * handle. The constructor makes the table and getKeywordList returns rows newest first.
 * insertTravelKeyWordHistory skips duplicates, trims to MAX_COUNT and inserts, and removeAll drops
 * the table; both of these close and reopen the handle when done.
 */
package com.qualerel.pad.entity.json.travel.obj;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualerel.pad.util.DatabaseConstants;

import java.util.ArrayList;

public class SqliteTravelKeywordHistory extends SQLiteOpenHelper {
	
	public static final String TABLE_NAME = "TB_Travel_Keyword_History";
	
	/**
	 * At most six entries are kept: once six rows exist, each new insert first deletes the oldest.
	 */
	private static final int MAX_COUNT = 6;

	public SqliteTravelKeywordHistory(Context context) {
		super(context, DatabaseConstants.DB_NAME, null, DatabaseConstants.DB_VERSION);
		createTable(db);
	}

	/**
	 * Field initializers run after super(...) returns but before the rest of the constructor body,
	 * so db is already open when createTable(db) is called.
	 */
	private SQLiteDatabase db = this.getWritableDatabase();

	/**
	 * Left empty: the table is made by createTable, which the constructor calls.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private void createTable(SQLiteDatabase db) {
		try {
			String sql = "CREATE TABLE IF NOT EXISTS "
					+ TABLE_NAME
					+ " ( "
					+ "acCId TEXT, acKw TEXT, acLbId TEXT, acSw TEXT"
					+ ");";
			db.execSQL(sql);
		} catch (SQLException e) {

		}
	}

	// 关闭数据库
	@Override
	public void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	/**
	 * 删除所有搜索记录
	 */
	public void removeAll() {
		try {
			String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
			db.execSQL(sql);
			this.onCreate(db);
		} catch (Exception e) {

		} finally {
			db.close();
			db = this.getWritableDatabase();
		}
	}
	
	public ArrayList<TravelackwObject> getKeywordList() {
		ArrayList<TravelackwObject> tmpList = new ArrayList<TravelackwObject>(0);
		Cursor cursor = null;
		db.beginTransaction();
		try {
			cursor = db.rawQuery("select * from " + TABLE_NAME, null);
			while (cursor.moveToNext()) {
				TravelackwObject travelackwObject = new TravelackwObject();
				travelackwObject.acCId = cursor.getString(cursor.getColumnIndex("acCId"));
				travelackwObject.acKw = cursor.getString(cursor.getColumnIndex("acKw"));
				travelackwObject.acLbId = cursor.getString(cursor.getColumnIndex("acLbId"));
				travelackwObject.acSw = cursor.getString(cursor.getColumnIndex("acSw"));
				tmpList.add(travelackwObject);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.endTransaction();
		}
		ArrayList<TravelackwObject> keywordList = new ArrayList<TravelackwObject>(0);
		if (!tmpList.isEmpty()) {
			// Reverses the query order so the last rows read come first; for example, rows A, B, C
			// give C, B, A.
			for (int i = tmpList.size() - 1; i >= 0; i--) {
				keywordList.add(tmpList.get(i));
			}
		}
		return keywordList;
	}

	/**
	 * 保存数据
	 * @param travelackwObject
	 */
	public void insertTravelKeyWordHistory(TravelackwObject travelackwObject) {
		ArrayList<TravelackwObject> keywordList = getKeywordList();
		// contains uses TravelackwObject.equals, which compares only acSw, so a keyword with an
		// acSw already stored is not added again.
		if (!keywordList.contains(travelackwObject)) {
			try {
				if (keywordList.size() >= MAX_COUNT) {
					// The last list entry is the oldest row, and deleting by its acSw removes
					// every row with that text.
					db.delete(TABLE_NAME, "acSw=?", new String[] { keywordList.get(keywordList.size() - 1).acSw });
				}
				ContentValues values = new ContentValues();
				values.put("acCId", travelackwObject.acCId);
				values.put("acKw", travelackwObject.acKw);
				values.put("acLbId", travelackwObject.acLbId);
				values.put("acSw", travelackwObject.acSw);
				db.insert(TABLE_NAME, null, values);
			} catch (Exception e) {
			} finally {
				db.close();
				db = this.getWritableDatabase();
			}
		}
	}

}
