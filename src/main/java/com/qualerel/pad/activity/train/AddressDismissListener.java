/*
 * Rebuilds the receipt address section of TrainOrderWriteActivity each time the address popup
 * closes. onDismiss reads the chosen address from insurancePopupView and stores it in the
 * activity's receiverAddress. It then either shows a fixed text with an empty container, or
 * inflates one row holding the name and full address. Both branches end with updateTotalPrice.
 * Tapping that row reopens the popup through AddressItemClickListener, so the cycle can repeat.
 */
package com.qualerel.pad.activity.train;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.pad.R;

class AddressDismissListener implements PopupWindow.OnDismissListener {
	final TrainOrderWriteActivity activity;

	AddressDismissListener(TrainOrderWriteActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		// Clearing first keeps at most one address row in the container after each dismissal.
		activity.receiptDetailContainer.removeAllViews();
		// A null result means no address was picked, and assigning it overwrites any address the
		// activity held before.
		activity.receiverAddress = activity.insurancePopupView.getAddressData();
		if (activity.receiverAddress == null) {
			activity.receiptText.setText("不需要");
			activity.receiptDetailContainer.removeAllViews();
			activity.updateTotalPrice();
		} else {
			View view = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.fly_receipt_title, null);
			TextView nameView = (TextView) view
					.findViewById(R.id.tv_receipt_title);
			// Tapping the row reopens the popup so the address can be changed.
			view.setOnClickListener(new AddressItemClickListener(this));
			TextView addressView = (TextView) view
					.findViewById(R.id.tv_shr_address);
			nameView.setText(activity.receiverAddress.reciverName);
			// Province, city, district and street are joined with no separator between them.
			addressView.setText((new StringBuilder()).append(
					activity.receiverAddress.reciverProvinceName).append(
					activity.receiverAddress.reciverCityName).append(
					activity.receiverAddress.reciverDistrictName)
					.append(activity.receiverAddress.reciverStreetAddress)
					.toString());
			activity.receiptDetailContainer.addView(view);
			// The total is recomputed with the chosen address.
			activity.updateTotalPrice();
		}
	}
}
