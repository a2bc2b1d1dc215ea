/*
 * Orders TicketState objects by seat price, cheapest first, for use as a Comparator in sorts.
 * compare casts both arguments to TicketState and hands them to comparePrice, which parses each
 * seatPrice as a float and ranks by the parsed values. The activity reference is stored but not
 * read here.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.activity.train.entity.obj.TicketState;

import java.util.Comparator;

/**
 * 价格排序
 *
 */
class TicketPriceComparator implements Comparator<Object> {
    final TrainListActivity activity;

    TicketPriceComparator(TrainListActivity listActivity) {
        this.activity = listActivity;
    }

    /**
     * 价格排序：升序
     */
    public int comparePrice(TicketState ticketState1, TicketState ticketState2) {
        // Ascending by price. An unparsable price sorts last: 1 when only the first fails, -1 when only
        // the second does, 0 when both do.
        float parseFloat;
        try {
            parseFloat = Float.parseFloat(ticketState1.seatPrice);
        } catch (Exception e) {
            try {
                Float.parseFloat(ticketState2.seatPrice);
            } catch (Exception e3) {
                return 0;
            }
            return 1;
        }
        try {
            float parseFloat2 = Float.parseFloat(ticketState2.seatPrice);
            // Example: prices "12.5" and "30" parse to 12.5 and 30.0 and give -1, so the cheaper
            // ticket sorts first. "30" and "30.0" parse equal and give 0.
            return parseFloat < parseFloat2 ? -1 : parseFloat != parseFloat2 ? 1 : 0;
        } catch (Exception e2) {
            return -1;
        }
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return comparePrice((TicketState) obj, (TicketState) obj2);
    }
}
