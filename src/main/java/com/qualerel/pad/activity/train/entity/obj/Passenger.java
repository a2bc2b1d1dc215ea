/*
 * Holds one passenger as public string fields and can be serialized and cloned. Because every
 * field is a String, a shallow copy gives an independent passenger.
 */
package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;

/**
 * 乘客信息
 * 
 */
public class Passenger implements Serializable, Cloneable {
	public String name ;
	public String idCard;
	public String idType;
	public String passenBirthday;
	public String seatClass;
	public String ticketPrice;
	/** 填写时输入，默认为"0" 0:成人票，1:儿童票，2:残疾军人票 */
	public String passenType ;
	
	public String insurCount;
	
	public String insurId;
	
	public String insurPrice;
	
	/** 添加乘客接口返回值 取消保存乘车人字段 */
	public String sex;
	public String passengerId ;
	
	/**
	 * Made public so callers can copy a passenger; the Object result must be cast back.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
}
