/*
 * Carries one public string field, null until set, and no other state.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class CommonReqBody {

    public String serverName;
}
