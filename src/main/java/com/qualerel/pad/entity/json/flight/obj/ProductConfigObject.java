/*
 * Serializable product configuration that holds three mail settings and two lists of option
 * entries.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 配置信息
 */
public class ProductConfigObject implements Serializable {
    public String canMail;
    public String noMailComments;
    public String mailSendType;
    /**
     * Both lists start empty rather than null, and they use the same element type for mail options
     * and for insurance and invoice options.
     */
    public ArrayList<MailOptionObject> mailOptionList = new ArrayList<MailOptionObject>();// 邮寄信息配置
    public ArrayList<MailOptionObject> insuranceInvoicesList  = new ArrayList<MailOptionObject>();// 保险及发票配置
}
