package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

/**
 * isActivity is a String flag, not a boolean; compare its text.
 */
public class PayObject implements Serializable {
	public String payType,// 支付类型
			payTypeDesc,// 支付类型文案
			notice,// 支付文案
			isActivity,// 是否是活动
			payName;// 支付方式名称
}
