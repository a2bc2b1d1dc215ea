package com.qualerel.pad.entity.json.scenery.scenery;

//景区评论对象
@SuppressWarnings("serial")
public class Comment {
	/**评论id**/
	public String dpid;
	/**评论人**/
	public String dpUser;
	/**评论时间**/
	public String addtime;
	/**好评个数**/
	public String dpGoodNum;
	/**差评个数**/
	public String dpBadNum;
	
	/**详细评论内容**/
	public String content;
	/**点评评分**/
	public String grade;
	/**交通规状况**/
	public String traffic;
	/**天气状况**/
	public String ganWu;
	/**客服水平**/
	public String service;
	/**是否值回票价**/
	public String shiGouYu;
	/**
	 * Kept as a String like the counts and grade above; no numeric range is enforced here.
	 */
	public String dpJiangJin;
	
	/**景区评级**/
	public String appraisal;
}
