package com.qualerel.pad.entity.json.flight.req;

import com.qualerel.pad.entity.json.flight.obj.LinkerNoList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * 添加联系人接口对应Body 实体类
 */

public class AddLinkerReqbody implements Serializable {

    /**
     * memberId : 1263447
     * type : 1
     * linkerName : 联系人1001
     * linkerNoList : [{"linkerNoId":"","linkerCardType":"1","linkerCardNo":"444455"}]
     * phone :
     * mobile :
     * email :
     * defaultCertType : 1
     * isDefault : 1001
     * sex : M
     * nationality : 北京
     * invoice : aa
     * birthday : 20140122
     * englishXin : bb
     * englishMing : cc
     * projectTag : TONGCHENG
     * comPassangerName : aa
     * comPassangerCard : 22222
     */

    public String memberId;
    /**
     * Like every field here this is a String, so numeric codes such as type and defaultCertType
     * are sent as text.
     */
    public String type;
    public String linkerName;
    public String phone;
    public String mobile;
    public String email;
    public String defaultCertType;
    public String isDefault;
    public String sex;
    public String nationality;
    public String invoice;
    public String birthday;
    public String englishXin;
    public String englishMing;
    public String projectTag;
    public String comPassangerName;
    public String comPassangerCard;
    /**
     * linkerNoId :
     * linkerCardType : 1
     * linkerCardNo : 444455
     */


    public ArrayList<LinkerNoList> linkerNoList;


    /**
     * The card list starts empty rather than null. Entries can be added directly, and a request
     * built without cards still carries an empty list.
     */
    public AddLinkerReqbody() {
        linkerNoList = new ArrayList<LinkerNoList>();
    }
}
