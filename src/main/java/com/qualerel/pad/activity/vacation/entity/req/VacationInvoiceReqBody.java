package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

public class VacationInvoiceReqBody implements Serializable{

    /**
     * Province, city and region each come as an ID plus a display name. Only PostTitle starts with
     * a capital.
     */
    public String PostTitle;// 抬头
    public String postProvinceId;// 省份
    public String postProviceName;// 省份名称
    public String postCityId;// 城市
    public String postCityName;// 城市名称
    public String postAdress;// 详细地址
    public String postCode;// 邮政编码
    public String postRegionId;// 区域
    public String postRegionName;// 区域名称
    public String postPerson;// 收件人
    public String postPhone; // 收件人电话
    public String customerSerialid; // 用户id
}
