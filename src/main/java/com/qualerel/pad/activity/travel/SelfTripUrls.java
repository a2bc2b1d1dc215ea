package com.qualerel.pad.activity.travel;

/**
 * 自助游&度假 Url
 */
public class SelfTripUrls {

    /**
     * This is a shared base address. It is not final, so any code can reassign it.
     */
    public static String BASE_URL = "http://m.tripsite.example/selftrip/line/";

}
