/*
 * Paged train order list response; orders start as an empty list.
 */
package com.qualerel.pad.activity.train.entity.res;

import com.qualerel.pad.activity.train.entity.obj.TrainOrder;
import com.qualerel.pad.entity.json.common.obj.PageInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTrainOrderListRes implements Serializable {
    public ArrayList<TrainOrder> orders = new ArrayList<TrainOrder>();
    /**
     * Unlike orders, this starts null, so readers must check it before use.
     */
    public PageInfo pageInfo;//page,pagenum,pagesize
}
