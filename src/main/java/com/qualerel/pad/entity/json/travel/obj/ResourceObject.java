/*
 * Serializable resource reference: a use date plus product and price relation ids.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class ResourceObject implements Serializable {

	public String useDate;// 使用时间

	public String resourceProductRelatedId, priceRelatedId;

}
