/*
 * Turns an int code into an enabled flag: 32 enables it, and 16 or any other value leaves it
 * disabled.
 */
package com.qualerel.android.library.sdk.webservice.json;

public class JsonFlag {

	private boolean enabled = false;

	private JsonFlag() {

	};

	public boolean isEnabled() {
		return enabled;
	}

	public static JsonFlag create(int flag) {

		JsonFlag jsonFlag = new JsonFlag();

		switch (flag) {
		case 16:
			jsonFlag.enabled = false;
			break;
		case 32:
			jsonFlag.enabled = true;
			break;
		}
		return jsonFlag;
	}
}
