/*
 * Keeps the raw request and response JSON strings and parses either one into typed models with the
 * shared Gson from GsonHelper. A parse failure returns null, or throws a RuntimeException when
 * AppConfig.DEBUG is set.
 */
package com.qualerel.android.library.sdk.webservice.json.res;

import com.google.gson.Gson;
import com.qualerel.android.AppConfig;

import org.json.JSONObject;

public class JsonResponse {

	public static final String TC_REQUEST = "request";

	public static final String TC_REQUEST_BODY = "body";

	public static final String TC_REQUEST_CLIENT_INFO = "clientInfo";

	private String request;

	private String response;

	public JsonResponse(String request, String response) {
		this.request = request;
		this.response = response;
	}

	public <T> T getRequestContent(Class<T> clazz) {

		T model = null;

		try {
			Gson gson = GsonHelper.getInstance().getGson();
			// The request JSON must have the shape {"request":{"body":{...}}}. The clientInfo
			// entry is removed from the body before mapping, so it never reaches the model.
			JSONObject obj = new JSONObject(this.request).getJSONObject(TC_REQUEST).getJSONObject(TC_REQUEST_BODY);
			obj.remove(TC_REQUEST_CLIENT_INFO);
			model = gson.fromJson(obj.toString(), clazz);

		} catch (Exception e) {
			if (AppConfig.DEBUG) {
				throw new RuntimeException("getRequestContent error");
			}
		}
		return model;
	}

	public String getRequestContent() {
		return this.request;
	}

	public <T> ResponseContent<T> getResponseContent(Class<T> clazz) {

		ResponseContent<T> model = null;

		try {
			Gson gson = GsonHelper.getInstance().getGson();
			// Parses the whole response as a ResponseContainer typed with clazz and returns its
			// inner response.
			model = new ResponseContainer<T>().fromJson(this.response, clazz, gson).getResponse();

		} catch (Exception e) {
			if (AppConfig.DEBUG) {
				throw new RuntimeException("getResponseContent error");
			}
		}

		return model;
	}

	public String getResponseContent() {
		return this.response;
	}
}
