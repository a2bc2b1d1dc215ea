/*
 * A process-wide singleton whose init hands the Context to the HTTP client and points the JSON
 * cache at a json folder under the app cache.
 */
package com.qualerel.pad.util;

import android.content.Context;

import com.qualerel.android.library.sdk.webservice.HttpClientManager;
import com.qualerel.android.library.sdk.webservice.json.JsonCache;

import java.io.File;

/**
 * 应用启动时的初始化：网络库的上下文与接口缓存目录
 */
public class AppBootstrap {
	private static AppBootstrap instance;

	public static synchronized AppBootstrap getInstance() {
		if (instance == null) {
			instance = new AppBootstrap();
		}
		return instance;
	}

	public void init(Context context) {
		HttpClientManager.getInstance().initContext(context);
		File cacheDir = new File(context.getCacheDir(), "json");
		// The result is ignored, because mkdirs also returns false when the folder already exists.
		cacheDir.mkdirs();
		JsonCache.cacheDir = cacheDir.getAbsolutePath();
	}
}
