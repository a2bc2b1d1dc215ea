/*
 * Holds one string and two string lists; the lists are not created here and start null.
 */
package com.qualerel.pad.entity.json.common.reqbody;

import java.util.ArrayList;

public class SceneryExtraOrderReqBody {
    public String memberId;
    public ArrayList<String> orderIdList;
    public ArrayList<String> orderSerialIdList;
}
