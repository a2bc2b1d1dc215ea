/*
 * Serializable marker entry with color, name and type strings.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class MksListObject implements Serializable {
	public String color, name, type;
}
