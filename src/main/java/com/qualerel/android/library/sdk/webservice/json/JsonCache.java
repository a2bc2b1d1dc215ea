/*
 * Judges a cached file under cacheDir by its age: it is fresh if it was modified within the last
 * ten minutes (600000 ms) and expired once it is older. The two checks are not exact opposites. An
 * empty name gives false from both, and a missing file is expired but not fresh.
 */
package com.qualerel.android.library.sdk.webservice.json;

import android.text.TextUtils;

import java.io.File;

public class JsonCache {
	private static final String TAG = JsonCache.class.getName();

	public static String appName = "ExampleApp";

	public static String basePath = "";

	public static String cacheDir = "";

	private static String fileSuffix = "json";

	public static boolean isFresh(String name) {

		boolean fresh = false;

		if (!TextUtils.isEmpty(name)) {

			File cache = new File(cacheDir, name);

			if (cache.exists() && cache.isFile()) {

				long delta = System.currentTimeMillis() - cache.lastModified();

				// The bound is inclusive, so an age of exactly 600000 ms still counts as fresh,
				// while 600001 ms is expired.
				if (delta <= 600000L) {
					fresh = true;
				}
			}
		}
		return fresh;
	}

	public static boolean isExpired(String name) {

		boolean expired = false;

		if (!TextUtils.isEmpty(name)) {

			File cache = new File(cacheDir, name);

			if (cache.exists() && cache.isFile()) {

				long delta = System.currentTimeMillis() - cache.lastModified();

				if (delta > 600000L) {
					expired = true;
				}
			} else {
				expired = true;
			}
		}
		return expired;
	}
}
