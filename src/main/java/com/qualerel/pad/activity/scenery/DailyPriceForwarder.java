/*
 * Bridges the calendar picker to the booking page: when a day's price is chosen, it stores the
 * price, the ticket list and serviceMac on the fragment.
 */
package com.qualerel.pad.activity.scenery;

import com.qualerel.pad.entity.json.scenery.scenery.DailyPriceObj;
import com.qualerel.pad.entity.json.scenery.scenery.TicketDictObj;

import java.util.ArrayList;

/** 每日价格选择后转发给预订页 */
class DailyPriceForwarder implements PriceSelectCallback {

  final SceneryOrderFillFragment booking;

  DailyPriceForwarder(SceneryOrderFillFragment booking) {
    this.booking = booking;
  }

  @Override
  public void onDailyPriceSelected(DailyPriceObj dailyPrice,
                                   ArrayList<TicketDictObj> ticketDicts, String serviceMac) {
    booking.selectedPrice = dailyPrice;
    booking.priceList = ticketDicts;
    booking.macAddress = serviceMac;
    // The three fields are assigned before onPriceSelected runs, so that method sees the new
    // selection.
    booking.onPriceSelected();
  }
}
