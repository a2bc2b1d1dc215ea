/*
 * Groups an image list under one rIdString and rNameString pair. The constructor creates the list
 * empty, so it is never null after construction unless reassigned.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.util.ArrayList;

public class HotelImgListObeject {
	public String rIdString, rNameString;
	public ArrayList<ImgListObject> imgList;

	public HotelImgListObeject() {
		imgList = new ArrayList<ImgListObject>();
	}

}
