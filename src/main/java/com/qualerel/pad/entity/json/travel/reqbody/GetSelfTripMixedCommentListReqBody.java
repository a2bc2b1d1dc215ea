package com.qualerel.pad.entity.json.travel.reqbody;

import java.io.Serializable;

/**
 * Left null, page and pageSize fall back to the documented 1 and 10. A dpStatus of 0 means all.
 */
public class GetSelfTripMixedCommentListReqBody implements Serializable {
	/**dpStatus: 1:满意 2:一般 3:不满意 0:全部<br>排列以[0,1,2,3]顺序**/
    public String dpStatus; 
    /**线路id**/
    public String lineId;
    /**页码,默认1**/
    public String page;
    /**每页记录数，默认10**/
    public String pageSize;
    /**酒店**/
    public String hotelId;
    /**景点**/
    public String sceneryId;
}
