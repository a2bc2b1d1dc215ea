/*
 * True only when the value is exactly "1"; null gives false.
 */
package com.qualerel.pad.activity.train.helper;

public class TrainFlagUtil {
	public static boolean isFlagSet(String value) {
		return "1".equals(value);
	}

}
