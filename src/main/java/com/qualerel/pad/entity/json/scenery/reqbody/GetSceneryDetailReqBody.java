/*
 * Request body naming a scenery by id, with device and ref ids alongside; all three start null.
 */
package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 获取景区详情
 */
public class GetSceneryDetailReqBody {
    /** 获取详情的景区Id */
    public String sceneryId;
    public String deviceId;
    public String refId;
}
