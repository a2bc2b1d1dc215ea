/*
 * Applies a card type picked from ItemListDialog to TravelCreditCardActivity. It sets the shown
 * name and the stored credential code, empties the number field, then hides the dialog.
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.widget.dialog.ItemListDialog;

/**
 * cardTypeNames and credentialTypeCodes are indexed by the same position, so they must stay
 * aligned.
 */
class TravelCardTypeItemClickListener implements AdapterView.OnItemClickListener {

	final TravelCreditCardActivity activity;
	final ItemListDialog popupWindow;

	TravelCardTypeItemClickListener(TravelCreditCardActivity activity, ItemListDialog popupWindow) {
		super();
		this.activity = activity;
		this.popupWindow = popupWindow;
	}


	/**
	 * 证件选择框的事件处理
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.cardTypeView.setText(this.activity.cardTypeNames[position]);
		// The same position picks both the display name and the code: position 2 sets the third
		// name and the third code.
		this.activity.credentialType = this.activity.credentialTypeCodes[position];
		// The old credential number is cleared because it belonged to the previously selected
		// type.
		this.activity.credentialNumberEdit.setText("");
		// The dialog is hidden last, after the activity fields are set.
		this.popupWindow.hide();
	}

}
