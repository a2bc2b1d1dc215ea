/*
 * Paged request for a member's train orders; order type, page size and page number are all
 * strings.
 */
package com.qualerel.pad.activity.train.entity.req;

import java.io.Serializable;

public class GetTrainOrderListReq implements Serializable{
    public String memberid;//会员编号
    public String OrderType;//0为查看全部的,1（未支付/出票/行程中）,2（已完成）
    public String pageSize;//每页条数
    public String pageNum;//页码
}
