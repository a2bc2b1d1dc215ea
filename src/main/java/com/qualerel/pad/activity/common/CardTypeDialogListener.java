/*
 * Dialog listener tied to one list position: on the "BTN_RIGHT" flag it reads that position's card
 * type name and passes it to deleteCard.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

class CardTypeDialogListener implements ItemSelectListener {
	final CommonCardListActivity owner;
	final int position;

	CardTypeDialogListener(CommonCardListActivity activity, int position) {
		owner = activity;
		this.position = position;
	}

	@Override
	public void onItemSelected(String flag) {
		if (!flag.equals("BTN_LEFT") && flag.equals("BTN_RIGHT")) {
			// position is fixed at construction, so cardList must still hold that index when the
			// dialog answers.
			String cardName = owner.cardList.get(position).creditCardTypeName;
			owner.deleteCard(cardName);
		}
	}
}
