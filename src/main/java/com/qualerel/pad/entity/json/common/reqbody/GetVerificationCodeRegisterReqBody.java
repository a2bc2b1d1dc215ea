/*
 * Holds two public string fields, both null until a caller sets them.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class GetVerificationCodeRegisterReqBody {

    public String mobile;
    
    public String clientIp;
}
