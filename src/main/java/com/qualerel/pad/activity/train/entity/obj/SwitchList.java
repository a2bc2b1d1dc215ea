package com.qualerel.pad.activity.train.entity.obj;

import java.io.Serializable;

/**
 * 其他 开关
 */
public class SwitchList implements Serializable{
	/** 无票可提交 */
	public String trainAcceptNoSeat;
	/** 12306预订提交 */
	public String train12306In;
	/** 系统强制12306 */
	public String train12306Compulsory;
}
