/*
 * Holds a payment activity string and a list of pay notices, initially null.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.PayNoticeListObject;

import java.util.ArrayList;

public class GetPayNoticeResBody {

    public String payActivity;

    public ArrayList<PayNoticeListObject> payNoticeList;
}
