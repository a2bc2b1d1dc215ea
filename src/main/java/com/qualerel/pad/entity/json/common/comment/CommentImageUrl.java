/*
 * Serializable pair of links for one comment picture, a small version and a full one.
 */
package com.qualerel.pad.entity.json.common.comment;

import java.io.Serializable;

/**
 * 评论图片 URL
 */
public class CommentImageUrl implements Serializable {

    public String smallImgUrl;

    public String imgUrl;
}
