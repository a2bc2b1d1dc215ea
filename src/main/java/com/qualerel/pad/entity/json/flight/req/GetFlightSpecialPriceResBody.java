/*
 * Response body holding a list of FlightSpeicPriceLineObject entries. The constructor creates the
 * list empty, so it is not null before anything fills it.
 */
package com.qualerel.pad.entity.json.flight.req;

import com.qualerel.pad.entity.json.flight.obj.FlightSpeicPriceLineObject;

import java.util.ArrayList;

public class GetFlightSpecialPriceResBody {

    public ArrayList<FlightSpeicPriceLineObject> flightSpeicPriceLineList;

    public GetFlightSpecialPriceResBody() {
        flightSpeicPriceLineList = new ArrayList<FlightSpeicPriceLineObject>();

    }
}
