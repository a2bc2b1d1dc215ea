/*
 * Maps a train type code to its display name.
 */
package com.qualerel.pad.activity.train.helper;

import android.text.TextUtils;

import java.util.HashMap;

public class TrainTypeNameUtil {
	public static String getTypeName(String pinYin) {
		HashMap<String, String> typeNames = new HashMap<String, String>();
		typeNames.put("D", "动车");
		typeNames.put("GD", "高");
		typeNames.put("C", "城");
		typeNames.put("Z", "直");
		typeNames.put("KS", "快");
		typeNames.put("KT", "特");
		typeNames.put("PK", "普快");
		typeNames.put("KKS", "快速");
		typeNames.put("KPK", "普快");
		typeNames.put("KPM", "普慢");
		typeNames.put("PM", "普慢");
		typeNames.put("XGZ", "香港直通车");
		// Null or empty gives ""; a code not in the map, matched case-sensitively, gives null. The
		// map is rebuilt on each call.
		return TextUtils.isEmpty(pinYin) ? "" : typeNames.get(pinYin);
	}
}
