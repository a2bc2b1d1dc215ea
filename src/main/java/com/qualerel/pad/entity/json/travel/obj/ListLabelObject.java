/*
 * Serializable label with type, display name and color strings.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class ListLabelObject implements Serializable {
	public String type, name, color;
}
