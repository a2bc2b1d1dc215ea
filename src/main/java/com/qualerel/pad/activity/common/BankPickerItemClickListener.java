/*
 * Handles a tap in the bank picker dialog for CommonCreditCardActivity by showing the tapped name
 * in the activity's cardTypeText, storing the matching bank's cardId as bankId and hiding the
 * dialog.
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.widget.dialog.ItemListDialog;

class BankPickerItemClickListener implements AdapterView.OnItemClickListener {

	final CommonCreditCardActivity activity;
	final String[] bankNames;
	final ItemListDialog dialog;

	BankPickerItemClickListener(CommonCreditCardActivity activity, String[] bankNames, ItemListDialog dialog) {
		this.activity = activity;
		this.bankNames = bankNames;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The same position indexes both bankNames and activity.banks, so the two must hold the
		// same banks in the same order; a longer name array would overrun banks.
		activity.cardTypeText.setText(bankNames[position]);
		activity.bankId=activity.banks.get(position).cardId;
		dialog.hide();
	}
	
}
