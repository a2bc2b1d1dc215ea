/*
 * Request body giving only the origin and arrival airport codes of a route.
 */
package com.qualerel.pad.entity.json.flight.req;

public class GetAirCompanyPubReqBody {

    public String arriveAirportCode;
    public String originAirportCode;

}
