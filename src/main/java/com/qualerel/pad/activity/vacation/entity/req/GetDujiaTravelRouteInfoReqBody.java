/*
 * Holds the product, itinerary and date identifiers for a route lookup, all as plain strings.
 */
package com.qualerel.pad.activity.vacation.entity.req;

public class GetDujiaTravelRouteInfoReqBody {
    public String lineId;//产品ID
    public String routeId;//行程ID
    public String lineDate;//日期
}
