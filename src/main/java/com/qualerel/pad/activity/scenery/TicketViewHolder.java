/*
 * Holds the three TextViews of one ticket row, for reuse by TicketAdapter through the row view's
 * tag.
 */
package com.qualerel.pad.activity.scenery;

import android.widget.TextView;

class TicketViewHolder {
    TextView adviceView;
    TextView priceView;
    TextView titleView;
    final TicketAdapter adapter;

    TicketViewHolder(TicketAdapter ticketadapter) {
        super();
        adapter = ticketadapter;
    }
}
