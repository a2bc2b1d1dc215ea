/*
 * Certificate type and number pair for one contact, stored as strings.
 */
package com.qualerel.pad.entity.json.flight.obj;

/**
 * 境外机票营销：获取境外机票营销所需的联系人信息
 */
public class LinkerNoList {

    public String certType;// 证件类型
    public String certNo;// 证件号

}
