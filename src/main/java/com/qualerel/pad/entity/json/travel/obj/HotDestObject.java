/*
 * Serializable hot-destination menu entry with concise text, color, link, mark and type.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class HotDestObject implements Serializable {
	public String MenuConciseContent, color, link, mark, type;
}
