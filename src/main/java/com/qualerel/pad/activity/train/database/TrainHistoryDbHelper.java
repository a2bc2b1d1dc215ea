/*
 * Keeps route history, each entry a start and an end city, in table train_history_city of the same
 * SQLite file that TrainCityDbHelper uses. The constructor opens one writable handle and creates
 * the table; saveHistory replaces all rows with a list and loadHistory reads them back as
 * TrainDesObj objects. Errors in save and load are caught and dropped, so callers get no sign of
 * failure, and a failed load returns the rows read before the error.
 */
package com.qualerel.pad.activity.train.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualerel.pad.activity.train.entity.obj.TrainDesObj;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;

public class TrainHistoryDbHelper extends SQLiteOpenHelper
{
	private SQLiteDatabase db;
	// 构造函数，参数为上下文环境 
	public TrainHistoryDbHelper(Context context)
	{
		// 当调用getWritableDatabase()或 getReadableDatabase()方法时 
		// 如果判断当前数据库不存在时，则创建一个新的数据库 
		super(context, "tongchengdata_620.db", null, ToastUtil.databaseVersion);
		db = this.getWritableDatabase();
		createTable(db);
	}
	
	private void createTable(SQLiteDatabase db)
	{
		try
		{
			db.execSQL("CREATE TABLE IF NOT EXISTS " +
					"train_history_city (start TEXT, end TEXT);");
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	public void clearHistory()
	{
		try
		{
			db.execSQL("delete from train_history_city");
		}
		catch (Exception e)
		{
		}
	}
	
	public void saveHistory(ArrayList<TrainDesObj> list)
	{
		clearHistory();
		
		// Removes only the first element, and does so in the caller's own list: a list of 6 saves
		// 5, but a list of 8 still saves 7.
		if(list.size() > 5) list.remove(0);
		
		db.beginTransaction();
		try
		{
			for (int i = 0; i < list.size(); i++)
			{
				TrainDesObj obj = list.get(i);
				ContentValues values = new ContentValues();
				values.put("start", obj.startCity);
				values.put("end", obj.endCity);
				db.insert("train_history_city", null, values);
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	public ArrayList<TrainDesObj> loadHistory()
	{
		Cursor cursor = null;
		ArrayList<TrainDesObj> list = new ArrayList<TrainDesObj>(0);
		db.beginTransaction();
		try
		{
			// No ORDER BY is given; an empty table yields an empty list.
			cursor = db.rawQuery("select * from train_history_city", null);
			while (cursor.moveToNext())
			{
				TrainDesObj obj = new TrainDesObj();
				obj.startCity = cursor.getString(cursor.getColumnIndex("start"));
				obj.endCity = cursor.getString(cursor.getColumnIndex("end"));
			
				list.add(obj);
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			db.endTransaction();
		}
		return list;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	
	@Override
	public void close(){
		if(db!=null){
			db.close();
			db = null;
		}
	}
}
