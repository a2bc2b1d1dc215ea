/*
 * Stores the train city list in the table train_city_123 of a local SQLite file and reads it back.
 * The constructor opens the database once and creates the table, and every later call uses that
 * one open handle held in db. saveCities replaces the whole table with a list, loadCities returns
 * all rows as TrainCity objects, and close releases the handle. The file name and version are the
 * same as in TrainHistoryDbHelper, so both helpers share one database file, each with its own
 * table.
 */
package com.qualerel.pad.activity.train.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualerel.pad.activity.train.entity.obj.TrainCity;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;

public class TrainCityDbHelper extends SQLiteOpenHelper
{
	private Context context;
	private SQLiteDatabase db;
	// 构造函数，参数为上下文环境 
	public TrainCityDbHelper(Context context)
	{
		// 当调用getWritableDatabase()或 getReadableDatabase()方法时 
		// 如果判断当前数据库不存在时，则创建一个新的数据库 
		super(context, "tongchengdata_620.db", null, ToastUtil.databaseVersion);
		this.context = context;
		// The table is created right after opening, so it exists before any save or load even
		// though onCreate is empty; IF NOT EXISTS makes building a second helper harmless.
		db = this.getWritableDatabase();
		createTable(db);
	}
	
	private void createTable(SQLiteDatabase db)
	{
		try
		{
			db.execSQL("CREATE TABLE IF NOT EXISTS " +
					"train_city_123 (cName TEXT, cPY TEXT, cPYS TEXT, isHot TEXT, title TEXT);");
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	public void clearCities()
	{
		try
		{
			db.execSQL("delete from train_city_123");
		}
		catch (Exception e)
		{
		}
	}
	
	public void saveCities(ArrayList<TrainCity> list)
	{
		// The delete runs before the transaction begins, so a rollback after a failed insert
		// covers only the inserts, not the cleared rows.
		clearCities();

		db.beginTransaction();
		try
		{
			for (int i = 0; i < list.size(); i++)
			{
				TrainCity city = list.get(i);
				ContentValues values = new ContentValues();
				values.put("cName", city.cName);
				values.put("cPY", city.cPY);
				values.put("cPYS", city.cPYS);
				values.put("isHot", city.isHot);
				values.put("title", city.title);
				db.insert("train_city_123", null, values);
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
	
	public ArrayList<TrainCity> loadCities()
	{
		Cursor cursor = null;
		ArrayList<TrainCity> list = new ArrayList<TrainCity>(0);
		db.beginTransaction();
		try
		{
			cursor = db.rawQuery("select * from train_city_123", null);
			while (cursor.moveToNext())
			{
				TrainCity city = new TrainCity();
				city.cName = cursor.getString(cursor.getColumnIndex("cName"));
				city.cPY = cursor.getString(cursor.getColumnIndex("cPY"));
				city.cPYS = cursor.getString(cursor.getColumnIndex("cPYS"));
				city.isHot = cursor.getString(cursor.getColumnIndex("isHot"));
				city.title = cursor.getString(cursor.getColumnIndex("title"));
				list.add(city);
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
			// After close, db is null, so no other method of this helper may be called on it.
			db = null;
		}
	}
}
