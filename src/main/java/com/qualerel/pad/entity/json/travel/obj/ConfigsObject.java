/*
 * Serializable configuration entry: description, id, title, an enable value kept as a string, and
 * URL.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class ConfigsObject implements Serializable {
	public String description, cid, title, enable, url;
}
