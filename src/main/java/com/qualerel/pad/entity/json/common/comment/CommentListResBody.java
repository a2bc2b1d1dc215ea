/*
 * Response for one page of comments: count strings, paging info, the comment list, a label list, a
 * key list, the average score and per-service scores, plus fields for an eligibility check. Every
 * list and pageInfo start as empty objects, so they are not null before filling; the string fields
 * start null.
 */
package com.qualerel.pad.entity.json.common.comment;

import com.qualerel.pad.entity.json.common.obj.PageInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论列表--返回
 */
public class CommentListResBody {

	public String isShowConinsicon;
	// 评论总数量
	public String totalNum;
	// 好评数量
	public String goodNum;
	// 中评数量
	public String midNum;
	// 差评数量
	public String badNum;
	// 有图数量
	public String hasImgNum;

	/**
	 * This is the common obj PageInfo, not the travel one.
	 */
	public PageInfo pageInfo = new PageInfo();

	// 评论列表
	public ArrayList<CommentObject> dpList = new ArrayList<CommentObject>();

	// 分类列表
	public ArrayList<CommentLabel> dianpingInfo = new ArrayList<CommentLabel>();

	public ArrayList<String> uKeyList = new ArrayList<String>();

	// 平均分
	public String starNum;
	// 分项评论 平均分列表
	public ArrayList<CommentServerScoreObject> serviceScoreAvgList = new ArrayList<CommentListResBody.CommentServerScoreObject>();

	// 是否校园
	// "1":"有资格",
	// "2":"过期无资格"
	/**
	 * 该值若为空或不存在，不用判断，也不用调用准入，直接开放评价校园的&nbsp;
	 * "1”表示有资格，&nbsp; "2"表示过期无资格，其他值未定义。&nbsp;
	 * 当返回为1时，需要调用准入判断用户的等级、年龄等是否符合要求；返回为2时，直接提示无资格
	 */
	public String isCanEnter;
	/**
	 * 校园评价后的奖励说明
	 */
	public String dpConinRemark;
	/**
	 * 校园评价规则说明
	 */
	public String rulesContent;
	// 评论等级
	public String degreeLevel;

	/**
	 * This is a non-static inner class, so creating an instance needs an enclosing
	 * CommentListResBody.
	 */
	public class CommentServerScoreObject implements Serializable {
		public String serviceName;
		public String score;
	}
}
