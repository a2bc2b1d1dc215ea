/*
 * Callback fired after an order cancel or delete request succeeds.
 */
package com.qualerel.pad.activity.train.helper;

public interface OrderActionListener {

	abstract void onSuccess();
}
