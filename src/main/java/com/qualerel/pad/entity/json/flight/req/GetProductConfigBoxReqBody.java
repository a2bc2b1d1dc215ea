/*
 * Serializable request body that names an order by memberId and orderId, together with its fZCode,
 * fZId, isOrderCenter flag and shapeType, all as strings.
 */
package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

public class GetProductConfigBoxReqBody implements Serializable {


    /**
     * memberId : 1263452
     * orderId : 36131501
     * fZCode : FZID4ME1423443215
     * fZId :
     * isOrderCenter : 1
     * shapeType : DPT
     */
    public String memberId;
    public String orderId;
    public String fZCode;
    public String fZId;
    public String isOrderCenter;
    public String shapeType;


}
