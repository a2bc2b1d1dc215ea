/*
 * A Runnable that sorts goFlights in place with flightComparator, then sends sortType to uiHandler
 * as an empty message.
 */
package com.qualerel.pad.activity.flight;

import java.util.Collections;

/**
 * 对机票信息列表进行排序，完成后通知界面刷新
 */
class FlightListSorter implements Runnable {

    final FlightBackListActivity activity;

    FlightListSorter(FlightBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Collections.sort(activity.goFlights, activity.flightComparator);
        activity.uiHandler.sendEmptyMessage(activity.sortType);
    }

}
