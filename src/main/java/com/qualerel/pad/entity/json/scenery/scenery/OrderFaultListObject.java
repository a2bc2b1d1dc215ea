/*
 * Names one failed check by its priceId and sceneryId pair, both as strings.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

@SuppressWarnings("serial")
public class OrderFaultListObject implements Serializable{
	/**效验不通过的priceid**/
	public String priceId;
	/**效验不通过的景区id**/
	public String sceneryId;
}
