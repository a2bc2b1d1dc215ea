/*
 * Toggles the chosen address in CommonAddressView's popup list. Tapping the already selected row
 * clears the selection; tapping any other row selects it and records that address. In both cases
 * the adapter redraws and the popup closes.
 */
package com.qualerel.pad.activity.train;

import android.view.View;
import android.widget.AdapterView;

class ReceiverSelectListener implements AdapterView.OnItemClickListener {
	final CommonAddressView owner;

	ReceiverSelectListener(CommonAddressView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// A selectedIndex of -1 means nothing is selected, and no valid position equals it.
		if (position == this.owner.selectedIndex) {
			this.owner.selectedIndex = -1;
			this.owner.selectedAddress = null;
			this.owner.adapter.notifyDataSetChanged();
			this.owner.popupWindow.dismiss();
		} else {
			this.owner.selectedIndex = position;
			this.owner.adapter.notifyDataSetChanged();
			this.owner.selectedAddress = this.owner.addresses
					.get(position);
			this.owner.popupWindow.dismiss();
		}
	}

}
