/*
 * Serializable failure entry naming the scenery id and price id involved.
 */
package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

public class OrderFaultListObject implements Serializable {

	public String sceneryId;

	public String priceId;

}
