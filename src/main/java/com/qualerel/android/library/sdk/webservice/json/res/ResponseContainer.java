/*
 * Wraps a ResponseContent under a response key and parses JSON into it with the body typed as a
 * class known only at runtime. fromJson builds the ParameterizedType ResponseContainer<clazz> by
 * hand, because erasure would otherwise leave Gson without the body's type. It returns a new
 * instance and leaves the receiver unfilled.
 */
package com.qualerel.android.library.sdk.webservice.json.res;

import com.google.gson.Gson;
import com.qualerel.android.library.sdk.webservice.json.JsonBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponseContainer<T> extends JsonBean {

	private ResponseContent<T> response = new ResponseContent<T>();

	private ParameterizedType buildType(final Class<?> raw, final Type... args) {

		return new ParameterizedType() {

			@Override
			public Type getRawType() {
				return raw;
			}

			@Override
			public Type getOwnerType() {
				// There is no owner type, because ResponseContainer is a top-level class.
				return null;
			}

			@Override
			public Type[] getActualTypeArguments() {
				return args;
			}
		};
	}

	@SuppressWarnings("unchecked")
	public ResponseContainer<T> fromJson(String json, Class<T> clazz, Gson gson) {
		Type type = buildType(ResponseContainer.class, clazz);
		return (ResponseContainer<T>) gson.fromJson(json, type);
	}

	public ResponseContent<T> getResponse() {
		return response;
	}

	public void setResponse(ResponseContent<T> response) {
		this.response = response;
	}
}
