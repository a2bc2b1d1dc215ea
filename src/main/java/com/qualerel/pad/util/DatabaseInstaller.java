/*
 * Copies SQLite database files bundled as raw resources into the app's databases folder.
 * copyDatabases installs two files through copyDatabase, which skips any file already present.
 * Each copy goes to a .tmp name and is renamed only after the full copy, so an interrupted copy
 * never leaves a partial file under the final name.
 */
package com.qualerel.pad.util;

import android.content.Context;

import com.qualerel.pad.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseInstaller {
	private Context context;
	/**
	 * The app's databases folder, where SQLiteOpenHelper opens the copied files.
	 */
	private final String databaseDir;

	public DatabaseInstaller(Context context) {
		this.context = context;
		databaseDir = context.getDatabasePath("tongchengdata_620.db").getParent();
	}
	
	/**
	 * 复制db文件到data/data/com.qualerel.pad/databases下
	 */
	public void copyDatabases()
	{
		copyDatabase("tongchengdata_620.db",R.raw.tongchengdata_620);
		
		copyDatabase(ToastUtil.appDataDbName,R.raw.hongbaodata_620_appdata_v3);
	}

	public void copyDatabase(final String databaseName, final int rawId) {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			String databaseFilename = databaseDir + "/" + databaseName;
			File dir = new File(databaseDir);
			if (!dir.exists())
				dir.mkdir();
			// Existing files are never overwritten, so a changed resource does not replace a copy
			// made earlier.
			if (!(new File(databaseFilename)).exists()) {
				is = context.getResources().openRawResource(rawId);
				fos = new FileOutputStream(databaseFilename + ".tmp");
				byte[] buffer = new byte[80 * (1024)];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				new File(databaseFilename + ".tmp").renameTo(new File(databaseFilename));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
		}
	}
}
