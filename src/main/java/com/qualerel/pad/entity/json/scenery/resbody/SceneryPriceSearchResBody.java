/*
 * Serializable response body with a scenery's price data: time limit and advance days, share texts
 * and links, booking and opening texts, labels, and lists of tickets, buy notices and sale
 * promotions.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.BuyNotice;
import com.qualerel.pad.entity.json.scenery.scenery.SalePromoObj;
import com.qualerel.pad.entity.json.scenery.scenery.Ticket;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description 通过景区Id获取景区价格返回体
 */
public class SceneryPriceSearchResBody implements Serializable {

    public String timeLimit;
    public String advanceDay;
    
    public String shareTips;
    public String shareImg;
    public String shareUrl;
    public String shareAlertTips;

    public String bookInfo;
    public String openTimeDesc;
    public String sceneryLabels;

    /**
     * All three lists start empty rather than null, so code can iterate them even when they are
     * never assigned. Their element types must be serializable for this object to serialize.
     */
    public ArrayList<Ticket> ticketList = new ArrayList<Ticket>();
    public ArrayList<BuyNotice> buyNoticeList = new ArrayList<BuyNotice>();
    public ArrayList<SalePromoObj> salePromoList = new ArrayList<SalePromoObj>();
}
