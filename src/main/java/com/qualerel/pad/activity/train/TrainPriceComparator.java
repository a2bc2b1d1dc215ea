/*
 * Orders trains by the price of one ticket each, with sortOrder deciding the direction.
 * comparePrice has the activity's pickTicketState choose a ticket from a copy of each train's
 * ticket list. It then compares the parsed prices by sign.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.activity.train.entity.obj.TicketState;
import com.qualerel.pad.activity.train.entity.obj.Train;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * 价格排序
 *
 */
class TrainPriceComparator implements Comparator<Object> {
    final TrainListActivity activity;
    final String sortOrder;

    TrainPriceComparator(TrainListActivity listActivity, String str) {
        this.activity = listActivity;
        this.sortOrder = str;
    }

    /**
     * 按最低票价排序，顺序由 ASC / DESC 决定
     */
    public int comparePrice(Train train1, Train train2) {
        if (train1 == null || train2 == null) {
            return 0;
        }
        // Each train is ranked by the ticket pickTicketState picks from a copy of its ticket list.
        TicketState listActivity = this.activity.pickTicketState(new ArrayList<TicketState>(train1.ticketState));
        TicketState listActivity2 = this.activity.pickTicketState(new ArrayList<TicketState>(train2.ticketState));
        float f = 0.0f;
        // A price that is missing or not numeric counts as 0. Such a train sorts first in ASC and
        // last in DESC.
        try {
            f = Float.valueOf(listActivity.seatPrice);
        } catch (Exception e) {
        }
        float f2 = 0.0f;
        try {
            f2 = Float.valueOf(listActivity2.seatPrice);
        } catch (Exception e2) {
        }
        // Example: 120.5 against 98 gives 1, so ASC puts the 98 train first and DESC returns -1.
        // Any other sortOrder returns 0.
        int i = f - f2 > 0.0f ? 1 : f - f2 < 0.0f ? -1 : 0;
        if ("ASC".equals(this.sortOrder)) {
            return i;
        }
        if ("DESC".equals(this.sortOrder)) {
            return -i;
        }
        return 0;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return comparePrice((Train) obj, (Train) obj2);
    }
}
