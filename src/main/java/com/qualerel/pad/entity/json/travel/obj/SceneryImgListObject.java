/*
 * Groups an image list under an rId and rName; the constructor creates the list empty.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.util.ArrayList;

public class SceneryImgListObject {
	public String rId, rName;
	public ArrayList<ImgListObject> imgList;

	public SceneryImgListObject() {
		imgList = new ArrayList<ImgListObject>();
	}

}
