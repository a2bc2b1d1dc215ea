/*
 * Clears the address choice when clicked. It resets the selected index and address and redraws the
 * list, where -1 matches no row so no box is checked. Then it closes the popup.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {
	final CommonAddressView owner;

	ClearSelectionClickListener(CommonAddressView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.selectedIndex = -1;
		owner.adapter.notifyDataSetChanged();
		owner.selectedAddress = null;
		owner.popupWindow.dismiss();
	}
}
