/*
 * Serializable holder of seven public string fields; every field is a String, so Java
 * serialization of an instance writes without error.
 */
package com.qualerel.pad.entity.json.common.reqbody;

import java.io.Serializable;

public class CancelOrderReqBody implements Serializable {

    public String memberId;

    public String cancelType;

    public String orderFrom;

    public String orderId;

    public String serialId;

    public String refId;

    public String bookMobile;
}
