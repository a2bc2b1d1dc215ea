/*
 * A dialog cancel listener whose onCancel ignores the event entirely.
 */
package com.qualerel.pad.common;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
