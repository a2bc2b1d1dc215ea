package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.LineImageListObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取周边自由行path图片
 */
public class GetLineImageListResBody implements Serializable {

    /**
     * 自由行图片地址List
     */
    public ArrayList<LineImageListObject> lineImgList = new ArrayList<>();
}
