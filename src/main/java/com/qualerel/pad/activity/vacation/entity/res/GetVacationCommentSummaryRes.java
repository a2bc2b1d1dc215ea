/*
 * Comment summary for a line: total count, score, bad and middling counts, a cache flag and a
 * good-comment value.
 */
package com.qualerel.pad.activity.vacation.entity.res;

import java.io.Serializable;

/** 点评汇总的对象 */
public class GetVacationCommentSummaryRes implements Serializable {
    public String commentCount; // 总条数
    public String score; // 点评的总分
    public String badCount; // 差评数量
    public String midCount; // 一般点评数量
    public String isCache;// 是否为缓存数据，isCache=1时为缓存数据
    public String goodComment;//3为好评
}
