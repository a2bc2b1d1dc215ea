/*
 * Holds process-wide settings as public static fields that any class reads and writes directly,
 * with no synchronization or persistence in this class. Device details, login state and the
 * current hotel or flight search (city, dates, keyword) start as empty strings, false or zero and
 * are filled in at runtime by other code. The app key is the only value kept private, behind a
 * static getter and setter.
 */
package com.qualerel.pad.util;

import com.qualerel.pad.entity.json.sqlcityobj.HotelCityObject;

public class AppConfig {
    public static String adUrl = "http://m.portal.example/client/General/AppAdverInfo/1037";
    public static String serviceTermsUrl = "https://passport.travel.example/m/serviceterm.html";
    public static String channelId = "";
    public static com.tencent.b.b.c.b_2 wxApi = null;
    public static String channelCode = "00";
    public static String appVersion = "3.0.0";
    public static String platformName = "Apad";
    public static String deviceId= "";
    public static String deviceModel = "";
    public static String osVersion = "";
    public static String screenInfo = "";
    public static float defaultFontSize = 85;
    public static boolean isDebug = false;
    public static boolean hasUserToken = false;
    /**
     * Starts as null, unlike the other string fields here, which start empty, so readers must
     * null-check it before use.
     */
    public static String userToken = null;
    public static String cityName = "";
    public static String cityId = "";
    public static String startDate = "";
    public static String endDate = "";
    public static String fromCity = "";
    public static String toCity = "";
    public static int launchCount = 0;
    public static String cityCode = "";
    public static String hotelName = "";
    public static String keyword = "";
    public static String flightUrl = "http://m.travel.example/flightnew/?refid=66150725";

    private static String appKey = "5866720";
    /**
     * Created eagerly, so readers get a non-null object even before any city has been chosen.
     */
    public static HotelCityObject hotelCity = new HotelCityObject();
    public static String wxAppId = "YOUR_WECHAT_APP_ID";

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        AppConfig.appKey = appKey;
    }

    /**
     * Always returns the empty string, the same starting value that most string fields in this
     * class use.
     */
    public static String getDefaultValue() {
        return "";
    }
    public static String apiBaseUrl = "http://mobileapi.portal-soft.example/";
    public static String clientType = "2";

    /*是否已经登录*/
    public static boolean isLoggedIn = false;
    public static boolean isNetworkAvailable = false;

}
