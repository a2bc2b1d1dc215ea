/*
 * Callback that the payment-failed screen invokes when retry is tapped.
 */
package com.qualerel.pad.activity.common;

public abstract interface PayRetryListener {
	public abstract void onRetryPay();
}
