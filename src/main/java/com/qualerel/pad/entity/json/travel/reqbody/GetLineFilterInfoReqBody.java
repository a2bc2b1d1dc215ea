package com.qualerel.pad.entity.json.travel.reqbody;

/**
 * filterType takes one of the listed category codes. priceRegion joins several values with
 * semicolons, e.g. "1;3;10". Field names keep their case, as in BookToday.
 */
public class GetLineFilterInfoReqBody {

    /**【必要】日期
     */
    public String BookToday;
    /**【必要】城市id;
     */
    public String cityId;
    /**【非必要】关键词
     */
    public String keyword;
    /**
     * C端产品大类(旅游族用)【必要】   跟团：1000010005 自由行:1000010006 国内邮轮：1000010007 自驾游：1000010008 景点：1000010010
     * 酒店：1000010001 机+酒：1000010002
     */
    public String filterType;
    /** 经度*/
    public String  lon;
	/** 纬度*/
    public String  lat;
    /**酒店星级
     * ：0为不限；1为一星；2为二星；3为三星；4为四星；5为五星*/
    public String  hotelStarList;
    /** 12345在定位的附近 10为其他 ， 多个请以";"分隔*/
    public String priceRegion;
}
