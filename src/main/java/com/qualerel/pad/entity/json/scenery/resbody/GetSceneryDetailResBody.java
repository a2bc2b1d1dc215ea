/*
 * Serializable response body describing one scenery: ids and names, theme, brief text, grade,
 * prices, labels, several URLs, weather, address, traffic and coordinates. Longitude, latitude and
 * prices are strings, so callers parse them before numeric use. Serializing this object also
 * serializes weatherInfo and the coordInfoList elements, so SceneryWeatherBean and
 * CoordInfoListObj must be serializable whenever those fields are non-null.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.CoordInfoListObj;
import com.qualerel.pad.entity.json.scenery.scenery.SceneryWeatherBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description 获取景区详情接口
 */
public class GetSceneryDetailResBody implements Serializable {
    public String cityId;
    public String cityName;
    public String sceneryId;
    public String sceneryName;
    public String themeID;
    public String themeName;
    public String wcdThemeId;
    public String brief;
    public String grade;
    public String viewcount;
    public String tcPrice;
    public String facePrice;
    public String sceneryLabels;
    public String yiriyouUrl;
    public String nBigReasonUrl;
    public String shopping;
    public String eating;
    public String needTodo;
    public SceneryWeatherBean weatherInfo;
    public String livechatUrl;
    public String address;
    public String traffic;
    public String ticketPrice;
    public String longitude;
    public String latitude;
    public ArrayList<CoordInfoListObj> coordInfoList;
}
