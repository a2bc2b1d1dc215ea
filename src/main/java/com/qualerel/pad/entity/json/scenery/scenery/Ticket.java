package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;
import java.util.ArrayList;

// 门票
@SuppressWarnings("serial")
public class Ticket implements Serializable {
    // 用户不勾选优惠券的提示
    public String isAlertTips = "";
    // 产品id
    public String priceId;

    // 产品最大订票数
    public String maxTicket;
    // 产品最小订票数
    public String minTicket;

    // 团期券的id
    public String wcdThemeId;
    // 门票标识
    public String isYiYuan;
    // 票型
    public String typeName;
    // 门票字符串
    public String tagST;
    // 门票价格
    public String amount;
    // 建议价
    public String amountAdvice;
    // 最大返现金额
    public String maxCashMoney;
    // 门票备注信息
    public String priceRemark;
    // 是否需要快递
    public String isPost;
    // 团期开始时间
    public String beginDate;
    // 团期结束时间
    public String endDate;
    // 是否需要邮箱信息
    public String needEmail;
    // 是否需要实名制
    public String realName;
    // 是否支持国内定单
    public String isCashOrder;
    // 是否优待证件
    public String getTicketMode;
    // 票类型
    public String typeId;

    /**
     * firstName and SecondName are plain strings with no default value.
     */
    public String firstName;
    public String SecondName;

    /**
     * String flag with no default, so it is null when the response omits it.
     */
    public String isHighCashback;

    // 是否支持WAP预订
    public String isWap;
    // 是否会员日产品
    public String isMemberDay;

    // 是否带有优惠券标签
    public String showMore;

    // 是否支持循环升舱功能
    public String isCanCombine;

    // 是否开启二次验证信息
    public String ifTikcetOrder;
    // 是否是要识别身份证
    public String identiyCard;
    // 是否要护照
    public String passport;
    // 是否支持送票到门的下单类型
    public String payMode;

    /**
     * Both flags are strings and default to null, unlike isAlertTips, which starts as an empty
     * string.
     */
    public String isCanInsurant;//是否支持保险
    public String isCashThree;//是否支持三清

    /**
     * 优惠券列表
     **/
    public ArrayList<SalePromo> salePromoList;
    /**
     * 秒杀
     **/
    public ArrayList<SecKillPriceObject> secKillPriceList;
}
