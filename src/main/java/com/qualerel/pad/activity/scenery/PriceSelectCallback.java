/*
 * Callback through which the calendar picker hands back the chosen day's price, which may be null,
 * together with the ticket dictionary list and serviceMac.
 */
package com.qualerel.pad.activity.scenery;

import com.qualerel.pad.entity.json.scenery.scenery.DailyPriceObj;
import com.qualerel.pad.entity.json.scenery.scenery.TicketDictObj;

import java.util.ArrayList;

/** 选中日期后的价格回调 */
public interface PriceSelectCallback {

  void onDailyPriceSelected(DailyPriceObj dailyPrice, ArrayList<TicketDictObj> ticketDicts,
                            String serviceMac);
}
