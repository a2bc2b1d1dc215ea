/*
 * Wraps the purchase-notice list, which starts empty so callers can iterate without a null check.
 */
package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.BuyNoticeListObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetlinebuynoticeResBody implements Serializable {

    /**
     * 预定须知列表
     */
    public ArrayList<BuyNoticeListObject> buyNoticeList = new ArrayList<>();

}
