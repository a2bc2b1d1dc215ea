/*
 * Serializable wrapper around a single image string.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class LineImageListObject implements Serializable {
	public String img;
}
