/*
 * Serializable address entry: province, city and district names and ids, member id, recipient
 * name, street, phone numbers, postcode and a default flag, all as strings.
 */
package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

/**
 * 地址列表按City分组 - reciver
 */
public class GetReciverListObject implements Serializable{

    public String id;
    public String reciverProvinceName;
    public String reciverProvinceId;
    public String reciverCityName;
    public String reciverCityId;
    //xian
    public String reciverDistrictName;
    public String reciverDistrictId;
    public String memberId;
    public String reciverName;
    public String reciverStreetAddress;
    public String reciverMobileNumber;
    public String phone;
    public String zCode;
    public String isDefault;
}
