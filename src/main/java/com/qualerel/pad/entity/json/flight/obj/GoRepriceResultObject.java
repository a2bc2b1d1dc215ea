/*
 * Serializable reprice result that pairs an old and a new value for each price kind so callers can
 * compare them; all amounts stay strings.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

public class GoRepriceResultObject implements Serializable {

    public String orderId;
    public String orderSerialId;
    public String checkPriceId;// 重新获取价格的随机编号
    public String oldCustomerPrice;// 旧客人票价（价格全家桶用到）
    public String newCustomerPrice;// 新客人票价（价格全家桶用到）
    /**
     * The old adult totals end in All and their new counterparts do not, so the old and new field
     * names do not match one to one.
     */
    public String oldDPPriceAll;// 旧总的航班成人价
    public String newDPPrice;// 新总的航班成人价
    public String oldChildCustomerPrice;// 旧总的客人儿童票价
    public String newChildCustomerPrice;// 新总的客人儿童票价
    public String oldChildSystemPrice;// 旧总的系统儿童票价
    public String newChildSystemPrice;// 新总的系统儿童票价
    public String oldCustomerTicketPriceAll;// 旧总的客人成人票价
    public String newCustomerTicketPrice;// 新总的客人成人票价
    public String oldCustomerShouldPay;// 旧总的客人须支付
    public String newCustomerShouldPay;// 新总的客人须支付
    public String oldSystemPrice;// 旧总的系统价
    public String newSystemPrice;// 新的系统价
}
