/*
 * Serializable single comment: ids, author name and avatar links, date, text, score, images,
 * praise counts and state, and replies. Both lists start empty. The markedPraised flag is
 * transient, so Java serialization does not keep it and it comes back false after deserialization.
 */
package com.qualerel.pad.entity.json.common.comment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 单个评论的内容对象
 */
public class CommentObject implements Serializable {

	// 点评Id
	public String dpId;
	// 发表用户名
	public String dpUserName;
	// 发表时间
	public String dpDate;
	// 点评内容
	public String dpContent;
	// 评分
	public String dpPoint;
	// 会员等级Url
	public String memberGradeUrl;
	// 发表用户头像Url
	public String memberHeaderImgUrl;
	// 评论图片 URL
	public ArrayList<CommentImageUrl> dpImgUrl = new ArrayList<CommentImageUrl>();
	// "isElite":"1，是精品点评；0，非精品",
	public String isElite;

	/**
	 * These three fields have no notes; they are plain strings set from the response.
	 */
	public String homeId;

	public String productPriceDesc;

	public String lineAccess;
	/**
	 * 赞数量
	 */
	public String zanCount;

	/**
	 * 是否已赞
	 */
	public String isPraised;

	/**
	 * 标记点赞
	 */
	public transient boolean markedPraised = false;

	/**
	 * 是否我的评论
	 */
	public String isMyComments;

	/**
	 * 回复列表
	 */
	public ArrayList<CommentReply> csReplyList = new ArrayList<CommentReply>();
	
}
