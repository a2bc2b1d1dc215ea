package com.qualerel.pad.activity.train;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class InsuranceSelectListener implements ButtonClickListener {
	final TrainOrderWriteActivity activity;

	InsuranceSelectListener(TrainOrderWriteActivity activity) {
		this.activity = activity;
	}

	public void onButtonClick(String s) {
		// The left button drops any chosen address and sets the receipt text back to 不需要.
		if (s.equals("BTN_LEFT")) {
			activity.receiptText.setText("不需要");
			activity.receiptDetailContainer.removeAllViews();
			activity.receiverAddress = null;
			if (activity.insurancePopupView != null)
				activity.insurancePopupView.clearSelection();
		} else {
			// selectedInsuranceIndex must be a valid index into insuranceList here; -1 throws.
			if (activity.insuranceList == null || activity.insuranceList.isEmpty())
				return;
			activity.receiptText.setText(activity.insuranceList.get(activity.selectedInsuranceIndex).mailRemind);
			// an address already chosen needs no popup
			if (activity.receiverAddress != null)
				return;
			activity.showInsurancePopup();
		}
		// The early returns skip this. When the popup closes, AddressDismissListener
		// recomputes the total.
		activity.updateTotalPrice();
	}
}
