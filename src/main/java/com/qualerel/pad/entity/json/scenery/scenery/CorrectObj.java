/*
 * Holds a single public string, cName, and nothing else.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

/**
 * 商圈对象
 *
 */
public class CorrectObj {
	
	public String cName;
}
