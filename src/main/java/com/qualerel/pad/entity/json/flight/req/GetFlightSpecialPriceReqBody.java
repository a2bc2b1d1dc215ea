/*
 * Request body with a cityId and a count, both sent as strings, for example "1" and "10".
 */
package com.qualerel.pad.entity.json.flight.req;

public class GetFlightSpecialPriceReqBody {

    /**
     * cityId : 1
     * count : 10
     */

    public String cityId;
    public String count;




}
