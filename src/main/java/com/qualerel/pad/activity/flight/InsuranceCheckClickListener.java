package com.qualerel.pad.activity.flight;

import android.view.Gravity;
import android.view.View;

import com.qualerel.pad.widget.dialog.ConfirmDialog;

/**
 * Toggles insurance and moves totalPrice by the price difference for every passenger and segment.
 */
class InsuranceCheckClickListener implements View.OnClickListener {
    
    final FlightOrderWriteActivity activity;

    InsuranceCheckClickListener(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A switch that is on means the user is turning insurance off. When noBuyPrice is
        // above 0, a confirm dialog shows noBuyInsuranceText first and InsuranceDialogListener
        // applies the change.
        if (activity.insuranceSwitch.getState()) {
            String infoText = "";
            if (activity.insuranceTextFlag) {
                infoText = activity.tempOrderResBody.noBuyInsuranceText;
            } else {
                infoText = activity.tempOrderResBody.noBuyInsuranceText;
            }

            if (activity.noBuyPrice > 0) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity.activity,
                        new InsuranceDialogListener(this), 0, "" + infoText, "取消", "确定");
                confirmDialog.showWithGravity(Gravity.CENTER);
            } else {
                activity.insuranceSwitch.setState(false);
                activity.insuranceChecked = false;
                // Example: insurancePrice 30, noBuyPrice 0, 2 adults plus 1 child, 2 segments.
                // The total drops by 30 * 3 * 2 = 180.
                activity.totalPrice = activity.totalPrice - activity.insurancePrice
                        * (activity.adultCount + activity.childCount)
                        * activity.tripCount
                        + activity.noBuyPrice * (activity.adultCount + activity.childCount)
                        * activity.tripCount;

                activity.totalPrice += activity.mailCharge;
                activity.updateTotalPrice();
            }
        } else {
            activity.insuranceSwitch.setState(true);
            activity.insuranceChecked = true;
            // Turning insurance on is the reverse: it adds insurancePrice and removes
            // noBuyPrice per passenger and segment.
            activity.totalPrice = activity.totalPrice + activity.insurancePrice
                    * (activity.adultCount + activity.childCount)
                    * activity.tripCount
                    - activity.noBuyPrice * (activity.adultCount + activity.childCount)
                    * activity.tripCount;

            activity.totalPrice += activity.mailCharge;
            activity.updateTotalPrice();
        }
    }
}
