/*
 * Opens FlightUpdateAddressActivity for the receiver at the row this listener was built with. The
 * receiver is sent as a Serializable under "reciverListObject" inside a bundle stored as
 * "reciverListObjectbundle".
 */
package com.qualerel.pad.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class ReceiverEditClickListener implements View.OnClickListener {

    final ReceiverListAdapter adapter;
    final int position;

    ReceiverEditClickListener(ReceiverListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the receiver entry is not Serializable, and the
        // position must still be valid in receiverList when the click happens.
        bundle.putSerializable("reciverListObject", (Serializable) adapter.activity.receiverList
                .get(position));
        intent.putExtra("reciverListObjectbundle", bundle);
        intent.setClass(adapter.activity, FlightUpdateAddressActivity.class);
        adapter.activity.startActivity(intent);
    }
}
