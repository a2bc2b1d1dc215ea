/*
 * Opens the address editor for the clicked row, passing that address in a bundle and waiting for a
 * result under request code 6236.
 */
package com.qualerel.pad.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualerel.pad.activity.flight.FlightUpdateAddressActivity;

import java.io.Serializable;

class EditReceiverClickListener implements View.OnClickListener {
	final ReceiverListAdapter owner;
	final int position;

	EditReceiverClickListener(ReceiverListAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.owner.activity,
				FlightUpdateAddressActivity.class);
		Bundle bundle = new Bundle();
		// reciverList中某一对象关联item
		bundle.putSerializable("reciverListObject",
				(Serializable) owner.owner.addresses.get(position));
		intent.putExtra("reciverListObjectbundle", bundle);
		// The editor's result comes back to onActivityResult of owner.owner.activity, tagged with
		// 6236.
		owner.owner.activity.startActivityForResult(intent,
				6236);
	}
}
