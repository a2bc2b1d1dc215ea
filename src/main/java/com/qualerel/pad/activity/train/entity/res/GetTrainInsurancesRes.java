/*
 * Response listing insurance options; the list starts empty unless reassigned.
 */
package com.qualerel.pad.activity.train.entity.res;

import com.qualerel.pad.activity.train.entity.obj.InsuranceInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTrainInsurancesRes implements Serializable {
    public ArrayList<InsuranceInfo> insuranceInfo = new ArrayList<InsuranceInfo>();
}
