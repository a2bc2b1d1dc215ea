/*
 * Wraps the product's price entries in a single list that starts empty, so a product with no
 * prices yields zero entries rather than null.
 */
package com.qualerel.pad.activity.vacation.entity.res;

import com.qualerel.pad.activity.vacation.entity.object.VacationPriceObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 度假产品价格
 */
public class GetVacationPriceRes implements Serializable {

	public ArrayList<VacationPriceObj> allPrice = new ArrayList<VacationPriceObj>();
}
