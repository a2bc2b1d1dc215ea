/*
 * Request body for a paged list of one scenery's images. requestType selects the image set as its
 * own comment describes, and the paging values page and pageSize are strings.
 */
package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 获取景区图片列表接口
 */
public class GetSceneryImageListReqBody {
    /**
     *不传或传值1默认返回服务端接口内部人工获取的所有图片。传值2表示返回标签为360度的图片列表，
       传值3表示返回所有标签为宣传图的图片列表。
     */
    public String requestType;
    /** 景区id */
    public String sceneryId;
    public String pageSize;
    public String page;
    /** 图片类型 */
    public String imageType;
    /** 当前登陆用户uid */
    public String memberId;
    /** 0：Android 1：IOS */
    public String appSysType;
}
