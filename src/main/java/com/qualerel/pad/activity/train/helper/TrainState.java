/*
 * Holds process-wide static flags and text; isFlagOne is true only when flagOne is exactly "1".
 */
package com.qualerel.pad.activity.train.helper;

public class TrainState {
	public static String flagOne = "0";
	public static String flagTwo = "0";
	public static String text = "";
	public static boolean enabled = false ;
	public static boolean isFlagOne() {
		return "1".equals(flagOne);
	}

}
