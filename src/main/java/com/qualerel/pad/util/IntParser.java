/*
 * Parses a decimal int, returning the given default for null, empty or unparseable input.
 */
package com.qualerel.pad.util;

import android.text.TextUtils;

/**
 * int解析工具
 */
public class IntParser {
	public static int parseIntOr(String s, int def) {
		if (!TextUtils.isEmpty(s)) {
			try {
				def = Integer.parseInt(s);
			} catch (Exception e) {
			}
		}
		return def;
	}

}
