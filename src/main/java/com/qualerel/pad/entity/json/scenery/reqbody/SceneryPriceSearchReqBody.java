/*
 * Request body asking for a scenery's prices by id, carrying isGetSaleData and the device and ref
 * ids, all as strings.
 */
package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 通过景区Id获取景区价格请求体
 */
public class SceneryPriceSearchReqBody {
    /** 景区Id */
    public String sceneryId;
    public String isGetSaleData;
    public String deviceId;
    public String refId;

}
