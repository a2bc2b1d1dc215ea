/*
 * Holds the product config box reply that drives invoice mailing: a 0/1 can-mail flag, mailing and
 * insurance-invoice option lists (both preset empty), a no-mail note, and mailSendType, whose
 * values 1, 2 and 3 select the regular, optional and mandatory modes listed in its comment.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.MailOptionObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetProductConfigBoxResBody implements Serializable {
    /**
     * 是否可以寄件 0/1
     */
    public String canMail;
    /**
     * 纸质报销凭证配置Objects
     */
    public ArrayList<MailOptionObject> mailOptionList=new ArrayList<>();
    /**
     * 不寄送纸质发票提供说明
     */
    public String noMailComments;
    /**
     * 保险发票配置列表
     */
    public ArrayList<MailOptionObject> insuranceInvoicesList=new ArrayList<>();
    /**
     * 寄送方式（下面两列1=常规；2=自选；3=必选）：<br/>
     * 唐情卡，提示文案会有不同导意 <br/>
     * 1.可以寄送，但是是到付，付款开票自取，不收取任何费用（常规）,不弹出自选框 <br/>
     * 2.可以寄送，但是是预付到付可选（自选），提示摇摇可领酷币 <br/>
     * 3.可以寄送，但是是预付，必选其中一个，不能选则提交订单，提示摇摇可领酷币 <br/>
     */
    public String mailSendType;

}
