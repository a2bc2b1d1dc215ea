/*
 * Serializable holder of sixteen public strings plus one list of LinkerNoList entries. Only the
 * list has an initializer, so it starts empty rather than null and callers can add entries
 * directly, while every string starts null. Serializing an instance also serializes each element
 * in that list, so writing fails with an exception if LinkerNoList is not serializable.
 */
package com.qualerel.pad.entity.json.common.reqbody;

import com.qualerel.pad.entity.json.flight.obj.LinkerNoList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 通用修改常用联系人请求对象
 */

public class CommonUpdateContactReq implements Serializable {

    /**
     * 联系人ID
     */
    public String linkerId;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 默认证件类型
     */
    public String defaultCertType;

    /**
     * 证件列表
     */
    public ArrayList<LinkerNoList> linkerNoList = new ArrayList<LinkerNoList>();

    /**
     * 联系人类型（员工 、门头、客人）
     */
    public String contactType;

    /**
     * 姓名
     */
    public String name;

    /**
     * 英文名
     */
    public String englishname;

    /**
     * 性别
     */
    public String gender;

    /**
     * 是否儿童
     */
    public String isChild;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 联系手机
     */
    public String mobile;

    /**
     * 国籍
     */
    public String nationality;

    /**
     * 联系电话
     */
    public String phone;

    /**
     * 邮箱
     */
    public String email;

    /**
     * 采购单位
     */
    public String invoice;

    /**
     * 是否默认
     */
    public String isDefault;
    
    public String projectId;
}
