/*
 * Applies a bank picked in the bank list dialog to TravelCreditCardActivity. The tapped position
 * picks both the name shown from bankNames and the cardId stored from activity.banks, and then the
 * dialog is hidden.
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.widget.dialog.ItemListDialog;

class BankItemClickListener implements AdapterView.OnItemClickListener {

	final TravelCreditCardActivity activity;
	final String[] bankNames;
	final ItemListDialog popupWindow;

	BankItemClickListener(TravelCreditCardActivity activity, String[] bankNames,
		ItemListDialog popupWindow) {
		super();
		this.activity = activity;
		this.bankNames = bankNames;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// bankNames and activity.banks must be in the same order. For example, position 2 shows
		// bankNames[2] and stores banks.get(2).cardId.
		this.activity.bankNameView.setText(this.bankNames[position]);
		this.activity.bankId = this.activity.banks.get(position).cardId;
		this.popupWindow.hide();
	}

}
