/*
 * Initializes the AppBootstrap singleton with the application context when the application process
 * starts.
 */
package com.qualerel.pad.util;

import android.app.Application;

public class CustomApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		AppBootstrap.getInstance().init(getApplicationContext());
	}
}
