/*
 * Holds hotel and scenery image lists, both starting empty rather than null.
 */
package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.HotelImgListObeject;
import com.qualerel.pad.entity.json.travel.obj.SceneryImgListObject;

import java.util.ArrayList;

/**
 * 获取酒店图片
 */
public class GetselftripresimagesResBody {

    /**
     * 获取酒店图片List
     */
    public ArrayList<HotelImgListObeject> hotelImgList = new ArrayList<>();

    /**
     * Scenery counterpart of hotelImgList, also empty by default rather than null.
     */
    public ArrayList<SceneryImgListObject> sceneryImgList = new ArrayList<>();
}
