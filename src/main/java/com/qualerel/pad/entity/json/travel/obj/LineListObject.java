/*
 * Serializable line listing row: values kept as strings, a distance, and lists of labels and
 * markers.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class LineListObject implements Serializable {
	public String gqimg, aadv, score, dos, img, desc, lId, ad, ordCount, st,
			d, rPZ, mt, discount;
	public String distance;

	public ArrayList<ListLabelObject> labels;

	public ArrayList<MksListObject> mksList;

	/**
	 * Both lists are created empty, so code can iterate them before any data is assigned.
	 */
	public LineListObject() {
		labels = new ArrayList<ListLabelObject>();
		mksList = new ArrayList<MksListObject>();
	}
}
