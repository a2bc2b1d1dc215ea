package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

// 优惠券对象
@SuppressWarnings("serial")
public class SalePromo implements Serializable{
	// 优惠券id 
	public String promoId;
	// 优惠券类型 
	public String promoRuleType;
	// 优惠券名字 
	public String promoName;
	// 优惠券钱数 
	public String money;
	// 优惠券所在公司的名称 
	public String payCompany; 
}
