/*
 * Serializable reply entry that holds only the reply text.
 */
package com.qualerel.pad.entity.json.common.comment;

import java.io.Serializable;

public class CommentReply implements Serializable{
    //回复内容
    public String replyContent;
}
