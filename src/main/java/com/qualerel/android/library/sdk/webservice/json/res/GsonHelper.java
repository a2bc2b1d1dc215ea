/*
 * An eager singleton created when the class loads. A Gson instance can be shared across threads,
 * so one instance serves every caller.
 */
package com.qualerel.android.library.sdk.webservice.json.res;

import com.google.gson.Gson;

/**
 * The one Gson instance that builds requests and reads replies.
 */
public class GsonHelper {

	private static final GsonHelper instance = new GsonHelper();

	private final Gson gson = new Gson();

	private GsonHelper() {

	}

	public static GsonHelper getInstance() {
		return instance;
	}

	public Gson getGson() {
		return gson;
	}
}
