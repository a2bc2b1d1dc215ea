/*
 * One image: its full-size URL, its name and its small-image URL.
 */
package com.qualerel.pad.entity.json.travel.obj;

public class ImgListObject {
	public String imgUrl, name, smallImgUrl;
}
