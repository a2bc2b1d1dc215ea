/*
 * Request body naming the product line whose image list is wanted.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

public class GetLineImageListReqBody {

    /**
     * 产品id(必要) ;
     */
    public String lineId;
}
