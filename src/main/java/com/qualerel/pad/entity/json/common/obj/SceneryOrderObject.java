/*
 * Serializable scenery order row: ids, status and type codes, ticket and scenery names, dates,
 * amounts, a contact mobile and code fields, all as strings.
 */
package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

public class SceneryOrderObject implements Serializable{
    public String orderSerialId;
    public String paymentType;
    /**
     * Money values such as postMoney and totalAmount are strings here, so callers must parse them
     * before any arithmetic.
     */
    public String postMoney;
    public String tickets;
    public String orderType;
    public String orderTypeDesc;
    public String ticketName;
    public String totalAmount;
    public String sceneryName;
    public String travelDate;
    public String createTime;
    public String isQrCode;
    public String orderFrom;
    public String qrNumber;
    public String orderStatus;
    public String orderId;
    public String bookMobile;
    public String sceneryId;
}
