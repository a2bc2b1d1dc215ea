/*
 * One payment option: type code, name, description and an activity flag, each kept as a string.
 */
package com.qualerel.pad.entity.json.common.obj;

public class PayListObj {



    /**
     * "payType":"1",
     */
    public String payType;
    /**
     * "payName":"支付宝"
     */
    public String payName;
    /**
     * "payTypeDesc":"支付宝（推荐使用有支付宝的用户使用，支持信用卡）"
     */
    public String payTypeDesc;
    /**
     * "isActivity":"是否通过活状态，1:通过，0：未通过",
     */
    public String isActivity;
    
}
