package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 获取购买须知
 */
public class GetBuyNoticeListReqBody {
    /** 获取的景区Id */
    public String sceneryId;
}
