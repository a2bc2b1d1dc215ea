/*
 * Constants naming the app-data database file and its schema version.
 */
package com.qualerel.pad.util;

/**
 * 应用数据库（hongbaodata_620_appdata_v3.db，由DatabaseInstaller从raw复制）
 */
public class DatabaseConstants {
	public static final String DB_NAME = "hongbaodata_620_appdata_v3.db";
	public static final int DB_VERSION = 1;
}
