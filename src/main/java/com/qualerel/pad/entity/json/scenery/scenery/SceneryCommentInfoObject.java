package com.qualerel.pad.entity.json.scenery.scenery;

//景区评论信息
public class SceneryCommentInfoObject {
	/**总数**/
	public String totalNum;
	/**好评数**/
	public String goodNum;
	/**中评数**/
	public String midNum;
	/**差评数**/
	public String badNum;
	/**好评率**/
	public String hpLv;
}
