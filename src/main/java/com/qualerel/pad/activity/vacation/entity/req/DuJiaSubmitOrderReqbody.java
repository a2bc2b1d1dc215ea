package com.qualerel.pad.activity.vacation.entity.req;

import com.qualerel.pad.activity.vacation.entity.object.NewPreferentials;
import com.qualerel.pad.activity.vacation.entity.object.Prices;

import java.io.Serializable;

/**
 * Order submit request. belongId and memberId both carry the member ID. Names such as IsPrivilege
 * and PeriodNo keep their capitals, since serialization matches fields by name.
 */
public class DuJiaSubmitOrderReqbody implements Serializable {

    public String IsPrivilege;// 是否在线特惠 0否 1是
    public String allPersons;// 出行人列表 对象数组 AllTracer
    public String belongId;// memberID
    public String cityId;// 出发城市的ID
    public String contactMail;// 联系邮箱
    public String couponAmount;// String
    public String customerMobile;// 联系电话
    public String customerName;// 联系姓名
    public String insuranceCount;// 保险数量
    public String insuranceTypeId;//保险标识
    public String isHaveInsurance;// 是否购买保险 0,否 1,是
    public String lineId;// 线路ID
    public String memberId;// memberID
    public String memberName;// 用户姓名
    public String proConfigId;// 品控标识
    public String ruled;//选填，填写值“ruled”
    public String sessionId;// 登录用户sessionId
    public String startDate;//选填日期字段，yyyy-MM-dd
    /**
     * Serializing this request needs Prices and NewPreferentials to be Serializable whenever these
     * fields are non-null.
     */
    public Prices prices; //线路的价格组

    public String PeriodNo;//出发期次代码
    public String PeriodsId;//出发期次Id
    public String VirtualCouponAmount;
    public String VirtualCouponNo;

    public NewPreferentials newPreferentials;
}
