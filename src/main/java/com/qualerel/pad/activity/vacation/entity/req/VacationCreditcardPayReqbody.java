package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

public class VacationCreditcardPayReqbody implements Serializable {
    public String cardNumber;	//String	M	cardNumber	银行卡 卡号
    public String bankId;	//String	O	bankID	银行的ID
    public String cardValueDate;	//String	M	cardValueDate	信用卡有效期
    public String cardValueCode;	//String	O	信用卡安全码
    public String credentialType;	//String	O	credentialType	证件类型<br>默认传 "0" 身份证
    public String credentialNumber;	//String	O	证件号码
    public String cardUserName;	//String	O	持卡人姓名
    public String memberId;	//String	O	用户ID
    public String orderId;	//String	O	机票或者其它预定的id和订单标识
    /**
     * mobile is mandatory while LinkMobile is conditional; they are separate fields.
     */
    public String mobile;	//String	M	返回联系人手机号
    /**
     * Holds only the last four digits, for example "1234". The full number goes in cardNumber.
     */
    public String lastNum;	// String	M	银行卡卡后四位
    public String LinkMobile;	//String	C	联系人电话（下单不传）
    public String showTag;	//String	O	showTag	其他接口提供，可选
}
