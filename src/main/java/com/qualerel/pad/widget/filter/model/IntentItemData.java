/*
 * A filter model that bundles a title, a default value, an Intent and a request code, each exposed
 * through a getter.
 */
package com.qualerel.pad.widget.filter.model;

import android.content.Intent;

public class IntentItemData extends FilterItem {

	private String title;
	private String defaultValue;
	private Intent intent;
	private int requestCode;
	public String getTitle() {
		return title;
	}
	public String getDefaultValue() {
		return defaultValue;
	}
	public Intent getIntent() {
		return intent;
	}
	public int getRequestCode() {
		return requestCode;
	}
	
	
	

}
