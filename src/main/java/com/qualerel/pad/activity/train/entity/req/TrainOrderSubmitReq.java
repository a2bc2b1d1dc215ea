/*
 * Carries what an order submission sends: session and member fields, the chosen train and route,
 * fees and flags, the passenger list, receipt and contact details.
 */
package com.qualerel.pad.activity.train.entity.req;

import com.qualerel.pad.activity.train.entity.obj.ContactInfo;
import com.qualerel.pad.activity.train.entity.obj.Passenger;
import com.qualerel.pad.activity.train.entity.obj.Receipt;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainOrderSubmitReq implements Serializable{
    /**
     * base节点下
     */
    public String sessionId;
    public String appKey;
    public String memberId;

    // other
    public String tQueryKey;//车次queryKey
    public String fromTime;//出发时间（需编码）
    public String fromCityPy;//出发地城市拼音,如北京 bjp，上海 shp
    public String toCityPy;//到达地城市拼音
    public String trainNo;//车次,如 T1,Z55
    public String postFee;//邮寄费用
    public String conformSubmit;//0：或为空表示普通交易，1:表示该交易为确认交易
    public String acceptNoSeat;
    
    /**
     * Unlike the string flags, this is an int, so it defaults to 0 (no seatless booking) when
     * never set.
     */
    public int ifBookSeat;//是否预定无座，1是，0不是
    
    public String sessionCount;

    /**
     * Starts as an empty list; receipt and contactInfo start null.
     */
    public ArrayList<Passenger> passengers = new ArrayList<Passenger>();//passenger
    public Receipt receipt;//发票信息
    public ContactInfo contactInfo;//联系人信息

}
