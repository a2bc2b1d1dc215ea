/*
 * Holds one card agreement: agreement number, bank code and name, card number and type, icon and
 * mobile.
 */
package com.qualerel.pad.activity.vacation.entity.object;

public class LianCard {
    public String agreeNo;
    public String bankCode;
    public String bankName;
    public String cardNo;
    public String cardType;
    public String icoUrl;
    public String mobile;
}
