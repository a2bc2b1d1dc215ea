package com.qualerel.pad.entity.json.scenery.scenery;

//附加内容
public class OrderContentObject {
	/**额外文字信息**/
	public String content;
}
