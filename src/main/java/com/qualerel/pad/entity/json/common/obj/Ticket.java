package com.qualerel.pad.entity.json.common.obj;

import com.qualerel.pad.entity.json.scenery.scenery.SalePromo;
import com.qualerel.pad.entity.json.scenery.scenery.SecKillPriceObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field is a string, including prices and counts, so parse minTicket and maxTicket before
 * limiting a quantity. This class shares its simple name with scenery.scenery.Ticket used by
 * SceneryOrderSuccessBundle.
 */
public class Ticket implements Serializable {

    // 价格对象信息
    public String priceId;

    public String wcdThemeId;
    // 票型名称
    public String typeName;
    // 金额
    public String amount;
    // 结算价
    public String amountAdvice;
    // 地址或者电话
    public String firstName;
    // 邮编
    public String SecondName;
    // 实名认证（0：不需要 1：不要要）
    public String realName;
    // 接不及时导致客人漏接，完成打款成功，套餐费用是否直接退款
    // 0：取消后客人资金由地接操作退款 1：取消后直接原路返回
    public String payMode;
    // 最小购买张数
    public String minTicket;
    // 最大购买张数
    public String maxTicket;
    // 是否显示`更多`(0:不显示;1:显示)
    public String showMore;
    // 更多标签
    public String tagST;
    // 不需要邮箱:0;需要邮箱:1'，必填
    public String needEmail;
    // 票型id
    public String typeId;
    // 开始使用日期
    public String beginDate;
    // 结束使用日期
    public String endDate;
    // 取票模式
    public String getTicketMode;
    // 是否需要邮寄
    public String isPost;
    // 1为非会员日，0为会员日*
    public String isMemberDay;
    // 价格备注
    public String priceRemark;
    // 护照是否受理
    public String passport;
    // 身份证是否受理
    public String identiyCard;
    
    // 单次订单最大返返现金额
    public String maxCashMoney;
    // "isHighCashback":"0：标识不加高返现标识； 1：加高返现标识",
    public String isHighCashback;
    // 是否允许在WAP端支持返现或抢购 1：支持 0：不支持
    public String isWap;
    // 景点门票使用抢购价方式分享 1：是 0：否
    public String isCashOrder;
    //"isCashThree":"是否第三方抢购 1：是0：不是",
    public String isCashThree;
    
    /**
     * isCanCombine has no noted codes. isAlertTips below defaults to an empty string, so it is
     * non-null unless set.
     */
    public String isCanCombine;
    
    //"isCanInsurant":"1：可选，0：不可选",
    public String isCanInsurant;
    
    //是否出现弹框提示框提示该产品未在浙江自助取票机可领取区域内
    public String isAlertTips="";

    // 是否是实物票
    // 0-非实物（需要购买方以邮件信息输出并现场出示凭证)1-实物票 （收银台页面需要收件人地址）
    public String ifTikcetOrder;

    /**
     * secKillPriceList and salePromoList have no default and stay null when absent; check them
     * before iterating.
     */
    public ArrayList<SecKillPriceObject> secKillPriceList;
    
    /**
     * [{
     * "acceptDate":"接受时间时间(YYmmDD)"
     * "discountName":"促销名称",
     * "discount":"是否有折扣，0无折扣，1有折扣",
     * "specialPrice":"特价"  
     * }
     */
    public ArrayList<SalePromo> salePromoList;
}
