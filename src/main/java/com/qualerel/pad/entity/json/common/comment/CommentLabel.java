/*
 * One comment label: id, name, count and sort type, all as strings.
 */
package com.qualerel.pad.entity.json.common.comment;

/**
 * 点评 标签\总标签
 */
public class CommentLabel {

    public String keyId;

    public String keyName;

    public String keyNum;

    public String sortType;
}
