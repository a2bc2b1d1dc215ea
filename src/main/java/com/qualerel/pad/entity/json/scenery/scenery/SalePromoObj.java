/*
 * Holds two share texts and a share image value as public strings, without any behaviour.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SalePromoObj implements Serializable{
	
	/**分享详情**/
	public String shareTips;
	/**分享提示**/
	public String shareAlertTips;
	/**分享图片**/
	public String shareImg;
}
