package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Values are kept as received. labels starts as an empty list, so a new instance can be iterated
 * without a null check. st is "0" by default and "1" when verification is needed.
 */
public class TravelLineObject implements Serializable {
	/** 产品id; */
	public String lId;
	/** 产品名称; */
	public String cName;
	/** 产品主图/GQ图 ; */
	public String img;
	/** 产品副图/BQ图 */
	public String gqImg;
	/** 产品描述 */
	public String desc;
	/**价格*/

	public String discount;
	/**活动说明*/
	public String dos;

	/**  标签  */
	public ArrayList<ListLabelObject> labels = new ArrayList<ListLabelObject>();
	/** 距离 */
	public String distance;
	/** 地图类型 */
	public String mt;
	/** 详细介绍 */
	public String d;
	/**订单量*/
	public String ordCount;

	/** 0默认 1需携程验证 */
	public String st;

	public String score;

	public String rPZ;

	public String ad;

	public String aadv;
}
