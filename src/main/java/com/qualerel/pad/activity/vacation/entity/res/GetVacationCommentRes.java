/*
 * Holds one page of comments for a single line, with paging data and a cache flag; each comment is
 * an inner object.
 */
package com.qualerel.pad.activity.vacation.entity.res;

import com.qualerel.pad.entity.json.common.obj.PageInfo;

import java.io.Serializable;
import java.util.ArrayList;

/** 单个线路的点评内容 */
public class GetVacationCommentRes implements Serializable {
    /**
     * Starts as an empty list rather than null.
     */
    public ArrayList<VacationCommentObject> commentList = new ArrayList<>();
    public PageInfo pageInfo;
    public String isCache;// 是否为缓存数据，isCache=1时为缓存数据

    /**
     * A non-static inner class, so each instance belongs to an enclosing GetVacationCommentRes and
     * needs one to be constructed.
     */
    public class VacationCommentObject implements Serializable {
        public String mainTitle; // 主标题
        public String subTitle; // 副标题
        public String commentDate; // 点评日期

        public String commentContent; // 点评内容
        public String assess; // 评价标签
        public String creator; // 点评人昵称
        public String commentPrice;  // 点评线路的价格，仅在指定供应商的点评时存在该字段。无此字段，表示不需要显示“￥”和空格
    }
}
