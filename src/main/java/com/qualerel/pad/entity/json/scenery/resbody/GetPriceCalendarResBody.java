/*
 * Response body holding per-day prices and ticket dictionary entries as two lists, plus the
 * isServiceMac string. Both lists are null until filled.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.DailyPriceObj;
import com.qualerel.pad.entity.json.scenery.scenery.TicketDictObj;

import java.util.ArrayList;

/**
 * Description 获取价格日历
 */
public class GetPriceCalendarResBody {
    public String isServiceMac;
    public ArrayList<DailyPriceObj> dailyPriceList;
    public ArrayList<TicketDictObj> ticketDictList;


}
