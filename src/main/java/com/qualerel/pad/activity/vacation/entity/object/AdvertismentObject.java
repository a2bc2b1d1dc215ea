/*
 * Holds one advertisement entry: image name and address, a category and tag, and where a tap
 * redirects.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class AdvertismentObject implements Serializable {
    public String category;
    public String imageName;
    public String imageUrl;
    public String noticeUrlType; //1,跳移动地址， 2， 跳PC地址
    public String redirectUrl;
    public String tag;
}
