/*
 * Holds one free-travel calendar day with its date, adult price and stock.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

/*
 * 自由行日历
 */
public class StRiliObject implements Serializable{

	public String date;					//日期
	public String price;				//该日期成人价格
	public String amount;				//该日期库存，若出现小于0的则不显示
}
