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
        // A switch that is on means the user is turning insurance off. When noInsuranceFee is
        // above 0, a confirm dialog shows noBuyInsuranceText first and InsuranceDialogListener
        // applies the change.
        if (activity.insuranceSwitch.getState()) {
            String infoText = "";
            if (activity.insuranceTextFlag) {
                infoText = activity.createTempOrderBody.noBuyInsuranceText;
            } else {
                infoText = activity.createTempOrderBody.noBuyInsuranceText;
            }

            if (activity.noInsuranceFee > 0) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity.activity,
                        new InsuranceDialogListener(this), 0, "" + infoText, "取消", "确定");
                confirmDialog.showWithGravity(Gravity.CENTER);
            } else {
                activity.insuranceSwitch.setState(false);
                activity.insuranceSelected = false;
                // Example: insurancePrice 30, noInsuranceFee 0, 2 adults plus 1 child, 2 segments.
                // The total drops by 30 * 3 * 2 = 180.
                activity.totalPrice = activity.totalPrice - activity.insurancePrice
                        * (activity.adultCount + activity.childCount)
                        * activity.segmentCount
                        + activity.noInsuranceFee * (activity.adultCount + activity.childCount)
                        * activity.segmentCount;

                activity.totalPrice += activity.mailFee;
                activity.updateTotalPrice();
            }
        } else {
            activity.insuranceSwitch.setState(true);
            activity.insuranceSelected = true;
            // Turning insurance on is the reverse: it adds insurancePrice and removes
            // noInsuranceFee per passenger and segment.
            activity.totalPrice = activity.totalPrice + activity.insurancePrice
                    * (activity.adultCount + activity.childCount)
                    * activity.segmentCount
                    - activity.noInsuranceFee * (activity.adultCount + activity.childCount)
                    * activity.segmentCount;

            activity.totalPrice += activity.mailFee;
            activity.updateTotalPrice();
        }
    }
}
