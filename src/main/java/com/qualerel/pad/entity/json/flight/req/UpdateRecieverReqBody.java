package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

/**
 * <p/>
 * 更新收件人接口 对应RqBody实体类
 */

public class UpdateRecieverReqBody implements Serializable {


    /**
     * reciverId : 121
     * reciverName : 测试0002
     * reciverProvinceId : 2
     * reciverProvinceName : 上海市
     * reciverCityId : 3
     * reciverCityName : 上海市
     * reciverDistrictId : 4
     * reciverDistrictName : 浦东新区
     * reciverMobileNumber :
     * phone :
     * reciverStreetAddress :
     * reciverPostCode :
     * isDefault : 1001
     * memberId : 1263454
     */

    public String reciverId;
    /**
     * Same fields as AddRecieverReqBody plus reciverId above.
     */
    public String reciverName;
    public String reciverProvinceId;
    public String reciverProvinceName;
    public String reciverCityId;
    public String reciverCityName;
    public String reciverDistrictId;
    public String reciverDistrictName;
    public String reciverMobileNumber;
    public String phone;
    public String reciverStreetAddress;
    public String reciverPostCode;
    /**
     * isDefault is a text code, 1001 in the sample, not a boolean.
     */
    public String isDefault;
    public String memberId;

}
