/*
 * Request body grouping scenery entries, booking lines, booking info, traveler contact, receiving
 * info, a remark and identity documents. These are public fields that callers assign directly.
 */
package com.qualerel.pad.entity.json.scenery.reqbody;

import com.qualerel.pad.entity.json.scenery.scenery.BookInfoObject;
import com.qualerel.pad.entity.json.scenery.scenery.CombineSceneryListObject;
import com.qualerel.pad.entity.json.scenery.scenery.RealBookListObj;
import com.qualerel.pad.entity.json.scenery.scenery.ReceiveInfoObject;

import java.util.ArrayList;

public class CombineOrderReqBody {

    public String memberId;
    /** 用户令牌Id*/
    public String sessionId;

    public ArrayList<CombineSceneryListObject> sceneryList;
    /**
     * realBookList starts empty so items can be added without a null check; every other field is
     * null until assigned.
     */
    public ArrayList<RealBookListObj> realBookList = new ArrayList<RealBookListObj>();
    public BookInfoObject bookInfo;
    public String travelerName;
    public String travelerMobile;
    public ReceiveInfoObject receiveInfo;
    public String remark;
    public String isSimulator;
    public String idCard;
    public String passport;


}
