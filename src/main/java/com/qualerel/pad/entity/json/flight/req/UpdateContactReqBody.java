package com.qualerel.pad.entity.json.flight.req;

import com.qualerel.pad.entity.json.flight.obj.LinkerNoList;

import java.util.ArrayList;

/**
 * <p/>
 * 修改常用联系人 对应BODY 实体类
 */

public class UpdateContactReqBody {

    /**
     * memberId : 1266332
     * linkerId : 248
     * isChild : 0
     * contactType : 1
     * name :
     * englishname :
     * gender : F
     * isDefault : 1
     * linkerNoList : [{"linkerNoId":"","cardTypeId":"2","linkerNoType":"","linkerNo":"123456789012"}]
     * phone :
     * birthday :
     * mobile :
     * email :
     * nationality :
     * invoice :
     * defaultCertType : 2|1
     */

    public String memberId;
    public String linkerId;
    public String isChild;
    public String contactType;
    public String name;
    public String englishname;
    public String gender;
    public String isDefault;
    public String phone;
    public String birthday;
    public String mobile;
    public String email;
    public String nationality;
    public String invoice;
    /**
     * defaultCertType can hold several codes joined by |, as 2|1 in the sample.
     */
    public String defaultCertType;


    /**
     * linkerNoId :
     * cardTypeId : 2
     * linkerNoType :
     * linkerNo : 123456789012
     */

    public ArrayList<LinkerNoList> linkerNoList;
    public String projectId;

    /**
     * The list starts empty rather than null so card entries can be added directly. This body is
     * not Serializable, unlike UpdateLinkerReqbody.
     */
    public UpdateContactReqBody() {
        linkerNoList = new ArrayList<LinkerNoList>();
    }
}
