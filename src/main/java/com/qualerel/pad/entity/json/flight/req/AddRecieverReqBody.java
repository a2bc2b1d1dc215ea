package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

/**
 * <p/>
 * 添加收件人接口 对应RqBody实体类
 */

public class AddRecieverReqBody implements Serializable {


    /**
     * reciverName : 测试001
     * reciverProvinceId : 1
     * reciverProvinceName : 上海
     * reciverCityId : 2
     * reciverCityName : 上海
     * reciverDistrictId : 3
     * reciverDistrictName :浦东新区
     * reciverMobileNumber :
     * phone :
     * reciverStreetAddress :
     * reciverPostCode :
     * isDefault : 1001
     * memberId : 1263454
     */

    public String reciverName;
    /**
     * Each region is sent as an id plus a name. Nothing here keeps the two in step.
     */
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
