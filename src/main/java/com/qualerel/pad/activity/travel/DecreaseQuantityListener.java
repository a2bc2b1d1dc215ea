/*
 * Handles the minus click for the package quantity. It logs an event, clears focus from the name,
 * mobile and ID fields, reads the quantity text and subtracts one. It then updates the quantity,
 * the two step icons and the total. The total is quantity times totalPrice while nameValid is
 * false, and quantity times travelDate.price parsed as an integer otherwise. Going below one
 * resets the quantity to minCount and shows a dialog.
 */
package com.qualerel.pad.activity.travel;

import android.view.Gravity;
import android.view.View;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.dialog.ConfirmDialog;

class DecreaseQuantityListener implements View.OnClickListener {
    
    final TravelOrderWriteActivity orderActivity;

    DecreaseQuantityListener(TravelOrderWriteActivity activity) {
        this.orderActivity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.trackEvent(orderActivity.activity
                , "c_1004", "xuanzetaocanfenshu");
        orderActivity.nameEdit.clearFocus();
        orderActivity.mobileEdit.clearFocus();
        orderActivity.idCardEdit.clearFocus();
        // parseInt throws NumberFormatException if the quantity text is empty or not an integer.
        // Example: text "3" gives currentCount 2, which takes the first branch.
        int currentCount = Integer.parseInt(orderActivity.quantityView
                .getText().toString()) - 1;
        if (currentCount > 1) {
            orderActivity.minusIcon
                    .setBackgroundResource(R.drawable.numberbtn_add_on);
            orderActivity.plusIcon
                    .setBackgroundResource(R.drawable.numberbtn_minus_on);
            orderActivity.quantityView
                    .setText(String.valueOf(currentCount));
            if (!orderActivity.nameValid) {
                orderActivity.totalPriceView.setText(String.valueOf(currentCount
                        * orderActivity.totalPrice));
            } else {
                orderActivity.totalPriceView.setText(String.valueOf(currentCount
                        * Integer.valueOf(
                                orderActivity.travelDate.price)));
            }

        } else if (currentCount == 1) {
            // At exactly one, plusIcon gets the disabled drawable while the quantity and total
            // still follow currentCount.
            orderActivity.minusIcon
                    .setBackgroundResource(R.drawable.numberbtn_add_on);
            orderActivity.plusIcon
                    .setBackgroundResource(R.drawable.numberbtn_minus_disable);
            orderActivity.quantityView
                    .setText(String.valueOf(currentCount));
            if (!orderActivity.nameValid) {
                orderActivity.totalPriceView.setText(String.valueOf(currentCount
                        * orderActivity.totalPrice));
            } else {
                orderActivity.totalPriceView.setText(String.valueOf(currentCount
                        * Integer.valueOf(
                                orderActivity.travelDate.price)));
            }
        } else {
            // Reached when the text was 1 or less, for example "1" gives 0. The quantity is reset
            // to minCount rather than to one, and the dialog is shown with backCallback.
            orderActivity.minusIcon
                    .setBackgroundResource(R.drawable.numberbtn_add_on);
            orderActivity.plusIcon
                    .setBackgroundResource(R.drawable.numberbtn_minus_disable);
            orderActivity.quantityView.setText(""+orderActivity.minCount);
            orderActivity.exitDialog = new ConfirmDialog(
                    orderActivity,
                    orderActivity.backCallback,
                    0, "最少选择一份",
                    "确定");
            orderActivity.exitDialog
                    .showWithGravity(Gravity.CENTER);
            orderActivity.plusIcon
                    .setBackgroundResource(R.drawable.numberbtn_minus_disable);
            // In this branch the total is the unit price alone, with no multiplication by
            // minCount.
            if (!orderActivity.nameValid) {
                orderActivity.totalPriceView
                        .setText(String
                                .valueOf(orderActivity.totalPrice));
            } else {
                // travelDate.price is shown as text directly, with no integer parsing.
                orderActivity.totalPriceView
                        .setText(orderActivity.travelDate.price);
            }
        }
    }
}
