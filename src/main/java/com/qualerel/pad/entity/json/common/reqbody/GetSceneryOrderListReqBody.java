/*
 * Serializable holder of seven public string fields with no logic; the semicolon after the class
 * body is an empty declaration that Java allows.
 */
package com.qualerel.pad.entity.json.common.reqbody;

import java.io.Serializable;

public class GetSceneryOrderListReqBody implements Serializable {
    public String memberId;

    public String orderType;

    public String page;

    public String pageSize;
    
    public String isDianPing;
    
    public String deviceId;
    
    /** isYiYuan	是否查询疑远接口(0或不传:默认接口，1代表淘宝接口)*/
    public String isYiYuan;
};
