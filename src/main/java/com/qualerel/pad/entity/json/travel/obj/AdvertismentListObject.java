/*
 * Serializable advertisement entry holding category, image name and URL, jump type, redirect URL
 * and tag.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class AdvertismentListObject implements Serializable {
    public String category;
    public String iamgeName;
    public String imgUrl;
    /**
     * 跳转类型
     */
    public String noticeUrlType;
    public String redirectUrl;
    public String tag;
}
