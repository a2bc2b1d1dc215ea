package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;

/**
 * 火车票订单 接口返回收货人信息
 * 
 */
public class Receipt implements Serializable{
	/** 收货人 name */
	public String userName;
	/** 收货人手机 mobile */
	public String mobile;
	/** 邮编 zip */
	public String zip;
	/** 地址 */
	public String address;
	/** 省市区 */
	public City city;
	
}
