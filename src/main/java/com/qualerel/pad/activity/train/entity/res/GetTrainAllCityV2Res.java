/*
 * Response with the train city list, starting empty, and the latest data version number.
 */
package com.qualerel.pad.activity.train.entity.res;

import com.qualerel.pad.activity.train.entity.obj.TrainCityList;

import java.util.ArrayList;

public class GetTrainAllCityV2Res {
    //城市列表
    public ArrayList<TrainCityList> trainCityTags=new ArrayList<TrainCityList>();
    //最新版本控制号
    public String latestVersion;
}
