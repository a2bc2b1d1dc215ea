/*
 * Builds a ProgressDialog from the given title, message, indeterminate and cancelable flags, and
 * attaches a do-nothing cancel listener. It then shows the dialog and returns it, so the caller
 * can dismiss it later.
 */
package com.qualerel.pad.common;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {
	public static ProgressDialog showProgressDialog(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(new NoOpCancelListener());
		dialog.show();
		return dialog;
	}
}
