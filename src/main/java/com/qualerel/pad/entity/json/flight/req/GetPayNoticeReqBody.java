/*
 * Request body for fetching pay help, with projectType and useNew sent as strings.
 */
package com.qualerel.pad.entity.json.flight.req;

/**
 * <p>
 * 获取支付帮助
 */

public class GetPayNoticeReqBody {

    public String projectType;
    public String useNew;

}
