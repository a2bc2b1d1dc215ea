/*
 * Holds two strings and two string lists; the lists are not created here, so each starts null.
 */
package com.qualerel.pad.entity.json.common.reqbody;

import java.util.ArrayList;

public class AlisecurePayReqBody {
    public String memberId;

    public String orderFrom;

    public ArrayList<String> orderIdList;

    public ArrayList<String> serialIdList;
}
