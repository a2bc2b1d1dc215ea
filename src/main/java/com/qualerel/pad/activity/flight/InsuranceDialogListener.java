/*
 * Handles the buttons of the dialog that confirms turning insurance off. "BTN_LEFT" changes
 * nothing. "BTN_RIGHT" turns the switch and insuranceChecked off and rebuilds totalPrice by
 * removing insurancePrice and adding noBuyPrice, for each adult and child on each segment. It then
 * adds mailCharge and calls updateTotalPrice.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class InsuranceDialogListener implements ButtonClickListener {
    
    final InsuranceCheckClickListener owner;

    InsuranceDialogListener(InsuranceCheckClickListener owner) {
        this.owner = owner;
    }

    public void onButtonClick(String tag) {
        if (tag.equals("BTN_LEFT")) {

        } else if (tag.equals("BTN_RIGHT")) {
            owner.activity.insuranceSwitch.setState(false);
            owner.activity.insuranceChecked = false;
            // Example: insurancePrice 30, noBuyPrice 10, 2 passengers, 1 segment. The total
            // changes by -60 + 20 = -40.
            owner.activity.totalPrice = owner.activity.totalPrice - owner.activity.insurancePrice
                    * (owner.activity.adultCount + owner.activity.childCount)
                    * owner.activity.tripCount
                    + owner.activity.noBuyPrice * (owner.activity.adultCount + owner.activity.childCount)
                    * owner.activity.tripCount;

            owner.activity.totalPrice += owner.activity.mailCharge;
            owner.activity.updateTotalPrice();
        }
    }
}
