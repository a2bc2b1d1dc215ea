package com.qualerel.pad.entity.json.scenery.reqbody;

import java.io.Serializable;

/**
 * Description 获取演出票列表
 */
public class GetSceneryShowListReqBody implements Serializable{
    /** 景区id */
    public String sceneryId;

    /** 价格id */
    public String priceId;

    /** 出行日期 */
    public String travelDate;

}
