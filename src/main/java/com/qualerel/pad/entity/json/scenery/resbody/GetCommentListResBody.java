/*
 * Response body for a page of comments: paging info, isCache and starNum as strings, summary info
 * for the scenery and the Comment list. No field is pre-initialized.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.Comment;
import com.qualerel.pad.entity.json.scenery.scenery.SceneryCommentInfoObject;
import com.qualerel.pad.entity.json.travel.obj.PageInfo;

import java.util.ArrayList;

/**
 * Description 获取景区点评返回体
 */
public class GetCommentListResBody {
    public PageInfo pageInfo;
    public String isCache;
    public String starNum;
    public SceneryCommentInfoObject sceneryCommentInfo;
    public ArrayList<Comment> commentList;
}
