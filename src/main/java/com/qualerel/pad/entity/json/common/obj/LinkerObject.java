/*
 * Serializable, cloneable traveller or contact record: personal details, a list of identity
 * documents, travel-document names and selection state. It has three comparisons. equals matches
 * on linkerId and isChild, hashCode uses linkerId alone, and compare checks birthday, the document
 * list, isChild, name and sex.
 */
package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class LinkerObject implements Serializable, Cloneable {

    // "linkerId":"用户id",
    public String linkerId;
    // "linkerName":"姓名",
    public String linkerName;
    // "phone":"电话"
    public String phone;
    // "mobile":"手机号码",
    public String mobile;
    // "email":"邮箱"
    public String email;
    /** 邮寄地址 **/
    public String takeAddress;
    /** 自取地址 **/
    public String goOffAddress;
    // "isDefault":"是否默认联系人 0否1是"
    public String isDefault;

    // "type":"常用旅客",
    public String type;
    // "isChild":"0成人、1儿童"
    public String isChild;

    // "birthday":"生日",
    public String birthday;
    // "sex":"性别",
    public String sex;
    // "age":"年龄",
    public String age;
    /** 国籍（签证）0-中国地区，1-其他地区 **/
    public String nationality;
    // "licenceTime":"上次填写信息时间",
    public String licenceTime;

	/**国内证件**/
    //"certName":"证件名字",
    //"certNo":"证件号码"
    //"certType":"证件类型", 0 中国大陆身份证 1 中国港澳身份证 2 中国台湾身份证3 护照
    public ArrayList<CretListObject> cretList = new ArrayList<CretListObject>();
    
    /**国际证件**/
    //"comPassangerName":"证件英文名",
    public String comPassangerName;
    //"comPassangerCard":"护照号"
    public String comPassangerCard;

    public String defaultCertType;
    
    // 国际票
    public String isChildInFlight;
    public String useDateLast;
    public String products;
    public String invoice;
    public String englishName;

    // 是否选中
    public int usedIndex = 0;
    public boolean useable = true;


    /**
     * Object.clone copies fields shallowly, so a clone shares cretList with the original, and
     * adding a document to one list shows up in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Any non-null argument is cast directly, so an object of another type throws
     * ClassCastException rather than returning false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        LinkerObject linkerObject = (LinkerObject) obj;

        // Case trace: both ids null returns true without checking isChild; different ids return
        // false; equal ids go on to compare isChild.
        if (linkerId == null) {
            if (linkerObject.linkerId != null) {
                return false;
            }
        } else if (!linkerId.equals(linkerObject.linkerId)) {
            return false;
        } else if (linkerId.equals(linkerObject.linkerId)) {
            // Example: two entries with the same id but isChild "0" and "1" are not equal, so an
            // adult entry and a child entry under one id stay distinct.
            if (isChild == null) {
                if (linkerObject.isChild != null) {
                    return false;
                }
            } else if (!isChild.equals(linkerObject.isChild)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Consistent with equals, so a rebuilt row finds its entry in a HashMap keyed by linkers.
     */
    public int hashCode() {
        // Entries that are equal always share a linkerId and so get the same hash. Adult and child
        // entries with one id collide here but remain separate keys.
        return linkerId == null ? 0 : linkerId.hashCode();
    }

    /**
     * This comparison ignores linkerId and checks content fields one by one; for each field, two
     * nulls count as a match.
     */
    public boolean compare(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // This checks the exact class, unlike equals, so an object of another type gives false
        // instead of an exception.
        if (getClass() != obj.getClass()) {
            return false;
        }
        LinkerObject other = (LinkerObject) obj;
        if (birthday == null) {
            if (other.birthday != null) {
                return false;
            }
        } else if (!birthday.equals(other.birthday)) {
            return false;
        }
        // This uses ArrayList.equals, which compares documents in order with
        // CretListObject.equals. Only certNo and certType of each entry count, and a list in a
        // different order is not equal.
        if (cretList == null) {
            if (other.cretList != null) {
                return false;
            }
        } else if (!cretList.equals(other.cretList)) {
            return false;
        }

        if (isChild == null) {
            if (other.isChild != null) {
                return false;
            }
        } else if (!isChild.equals(other.isChild)) {
            return false;
        }

        if (linkerName == null) {
            if (other.linkerName != null) {
                return false;
            }
        } else if (!linkerName.equals(other.linkerName)) {
            return false;
        }

        if (sex == null) {
            if (other.sex != null) {
                return false;
            }
        } else if (!sex.equals(other.sex)) {
            return false;
        }

        return true;
    }
}
