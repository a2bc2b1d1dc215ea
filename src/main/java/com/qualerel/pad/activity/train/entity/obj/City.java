package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;

/**
 * 收货地址
 */
public class City implements Serializable{
	/** 省 */
	public String province;
	/** 地级市或直辖省 */
	public String city;
	/** 县或地级市的行政区 */
	public String district;
}
