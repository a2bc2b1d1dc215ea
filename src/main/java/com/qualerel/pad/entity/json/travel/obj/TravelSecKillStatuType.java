package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

/**
 * code is a four-digit string whose leading zeros matter. Compare it as text, not as a number.
 */
public class TravelSecKillStatuType implements Serializable {

	/**秒杀活动状态码	
	0001：单车对应场次未开始 （预约状态，开始以后状态为0002，对单车，如果是随机数与店铺ID组合编码）
	0002：单车对应场次开始前15分钟
	0003：单车对应场次开始
	0004：单车对应场次已结束（场次结束前强制失效）
	0005：单车未参与任何场次
	0006：单车对应场次，秒杀库存用完
	0007：单车对应场次，秒杀结束且未购买（非售卖时间）
	0008：单车未参与秒杀活动的店铺
	0009：秒杀活动全部结束
	0101：FMWeb错误
	0201：FMServer错误*/
	public String code;
	/**状态码的说明*/
	public String content;
}
