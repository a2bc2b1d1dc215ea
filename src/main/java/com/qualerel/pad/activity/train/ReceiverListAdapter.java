/*
 * Builds one row per entry in owner.addresses. Each row shows the name with the phone number, the
 * joined address, a radio-style box that is checked only at owner.selectedIndex, and an edit icon.
 * Rows are reused through a ReceiverViewHolder kept in the view's tag.
 */
package com.qualerel.pad.activity.train;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;

class ReceiverListAdapter extends BaseAdapter {
	final CommonAddressView owner;
	ReceiverListAdapter(CommonAddressView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list is empty until addresses arrive.
		return owner.addresses == null ? 0 : owner.addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReceiverViewHolder holder = null;
		if (convertView == null) {
			holder = new ReceiverViewHolder();
			// The row is inflated with the application context and no parent view.
			convertView = LayoutInflater.from(
					owner.activity.getApplicationContext()).inflate(
					R.layout.flight_checkpassger_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.checkpass_item_verifyicon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.checkpass_item_psgname);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.receiver_item_address);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkpass_item_ischeck);
			holder.checkBox.setBackgroundResource(R.drawable.radiobutton_drawable);
			convertView.setTag(holder);
		} else {
			holder = (ReceiverViewHolder) convertView.getTag();
		}
		// Each row's entry is written into owner.chosenAddress as a side effect of drawing, so
		// after a redraw it holds the last row drawn.
		owner.chosenAddress = owner.addresses.get(position);
		String receiverName = owner.chosenAddress.reciverName;
		String mobileNumber = owner.chosenAddress.reciverMobileNumber;
		String province = owner.chosenAddress.reciverProvinceName;
		String city = owner.chosenAddress.reciverCityName;
		String district = owner.chosenAddress.reciverDistrictName;
		String street = owner.chosenAddress.reciverStreetAddress;
		String nameAndNumberText = receiverName + "\t" + mobileNumber;
		// The parts are joined with no separator, and a null part prints as "null".
		String addressInfo = province + city + district + street;
		holder.nameText.setText(nameAndNumberText);
		holder.addressText.setText(addressInfo);
		// Both branches set the box because a recycled view keeps the checked state of the row it
		// showed before.
		if (position == owner.selectedIndex) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		// A new listener is made on every bind so the icon edits the current position rather than
		// the row that first owned the view.
		holder.icon.setOnClickListener(new EditReceiverClickListener(this, position));
		return convertView;
	}
}
