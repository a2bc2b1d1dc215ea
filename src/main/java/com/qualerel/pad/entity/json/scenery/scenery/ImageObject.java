/*
 * Holds one image's URLs, name, description, viewCount and isCheck as strings, tied to a scenery
 * by sceneryId.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

public class ImageObject {
	// 图片url
	public String imageUrl;
	// 小图url
	public String smallImageUrl;
	// 图片名称
	public String imgName;
	
	public String imgUser;
		
	/**图片描述**/
	public String imgDesc;
	public String viewCount;
	public String isCheck;
	public String sceneryId;
	
	

}
