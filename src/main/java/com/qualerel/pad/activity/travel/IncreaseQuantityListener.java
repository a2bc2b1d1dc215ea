/*
 * Handles the plus click for the package quantity. It logs an event, clears focus from the three
 * input fields, adds one to the shown quantity and caps it at orderCount. The total is quantity
 * times totalPrice, or times the integer value of travelDate.price once nameValid is true.
 * Reaching the cap gives minusIcon the disabled drawable, and going past the cap also shows a
 * dialog naming the maximum.
 */
package com.qualerel.pad.activity.travel;

import android.view.Gravity;
import android.view.View;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.dialog.ConfirmDialog;

class IncreaseQuantityListener implements View.OnClickListener {
    
    final TravelOrderWriteActivity orderActivity;

    IncreaseQuantityListener(TravelOrderWriteActivity activity) {
        this.orderActivity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.trackEvent(
                orderActivity.activity, "c_1004", "xuanzetaocanfenshu");
        orderActivity.nameEdit.clearFocus();
        orderActivity.mobileEdit.clearFocus();
        orderActivity.idCardEdit.clearFocus();
        // This throws NumberFormatException when the quantity text is not an integer. Example with
        // orderCount 5: "3" gives 4 and takes the first branch, "4" gives 5 and takes the second,
        // "5" gives 6 and takes the last.
        int currentCount = Integer
                .parseInt(orderActivity.quantityView.getText()
                        .toString()) + 1;
        if (currentCount < orderActivity.orderCount) {
            orderActivity.plusIcon
                    .setBackgroundResource(R.drawable.numberbtn_minus_on);
            orderActivity.minusIcon
                    .setBackgroundResource(R.drawable.numberbtn_add_on);
            orderActivity.quantityView.setText(String.valueOf(currentCount));
            if (!orderActivity.nameValid) {
                orderActivity.totalPriceView.setText(String.valueOf(currentCount
                        * orderActivity.totalPrice));
            } else {
                // Integer.valueOf throws NumberFormatException if travelDate.price is not an
                // integer string.
                orderActivity.totalPriceView.setText(String.valueOf(currentCount
                        * Integer.valueOf(
                                orderActivity.travelDate.price)));
            }
        } else if (currentCount == orderActivity.orderCount) {
            // At the cap, the quantity and total use orderCount directly, which here equals
            // currentCount.
            orderActivity.plusIcon
                    .setBackgroundResource(R.drawable.numberbtn_minus_on);
            orderActivity.minusIcon
                    .setBackgroundResource(R.drawable.numberbtn_add_disable);
            orderActivity.quantityView.setText(String
                    .valueOf(orderActivity.orderCount));
            if (!orderActivity.nameValid) {
                orderActivity.totalPriceView.setText(String.valueOf(orderActivity.orderCount
                        * orderActivity.totalPrice));
            } else {
                orderActivity.totalPriceView.setText(String.valueOf(orderActivity.orderCount
                        * Integer.valueOf(orderActivity.travelDate.price)));
            }
        } else {
            // Past the cap, the quantity is held at orderCount and a ConfirmDialog with
            // backCallback reports the limit. exitDialog is replaced on every such click.
            orderActivity.plusIcon
                    .setBackgroundResource(R.drawable.numberbtn_minus_on);
            orderActivity.minusIcon
                    .setBackgroundResource(R.drawable.numberbtn_add_disable);
            orderActivity.quantityView.setText(String
                    .valueOf(orderActivity.orderCount));
            orderActivity.exitDialog = new ConfirmDialog(orderActivity,
                    orderActivity.backCallback, 0,
                    "最多可选择" + orderActivity.orderCount + "份", "确定");
            orderActivity.exitDialog.showWithGravity(Gravity.CENTER);
            // This sets minusIcon again after the dialog is shown, with the same drawable as a few
            // lines above.
            orderActivity.minusIcon
                    .setBackgroundResource(R.drawable.numberbtn_add_disable);
            if (!orderActivity.nameValid) {
                orderActivity.totalPriceView.setText(String
                        .valueOf(orderActivity.totalPrice
                                * orderActivity.orderCount));
            } else {
                orderActivity.totalPriceView.setText(String
                        .valueOf(Integer.valueOf(orderActivity.travelDate.price)
                                * orderActivity.orderCount));
            }

        }
    }
}
