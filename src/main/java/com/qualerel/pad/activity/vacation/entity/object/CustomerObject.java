/*
 * Holds a customer's name, mobile number and certificate fields as plain serializable strings.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class CustomerObject implements Serializable {
    public String customerCert;
    public String customerCertNo;
    public String customerMobile;
    public String customerName;
}
