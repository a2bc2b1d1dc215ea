/*
 * Same shape as CorrectObj: one public string field, cName.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

/**
 * 商圈对象
 *
 */
public class SceneryCorrectObject {
	
	public String cName;
}
