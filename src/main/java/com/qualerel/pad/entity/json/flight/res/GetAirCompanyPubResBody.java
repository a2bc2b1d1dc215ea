/*
 * Wraps the airline list reply; the list is preset empty, so it starts non-null.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.AirCompanyPubObject;

import java.util.ArrayList;

public class GetAirCompanyPubResBody {

    public ArrayList<AirCompanyPubObject> airCompanyPubList = new ArrayList<AirCompanyPubObject>();
}
