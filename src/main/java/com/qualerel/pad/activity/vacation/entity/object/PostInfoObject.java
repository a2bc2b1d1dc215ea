/*
 * Holds mailing details: recipient, phone, address, code, mail company, mail numbers and a title.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class PostInfoObject implements Serializable {
    public String address;
    public String code;
    public String mailCompany;
    public String mailNumbers;
    public String phone;
    public String postTitle;
    public String recipient;
}
