/*
 * Runs when the address picker popup closes and copies the address picked there into the order
 * form. A null pick hides the receiver section and sets the mail option to "不需要". A real pick
 * fills a reused address row and shows it in ticketContainer. Both branches end with
 * updatePriceTotal, so the total always matches the new mailCharge.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.pad.R;

class AddressDismissListener implements PopupWindow.OnDismissListener {
    
    final FlightOrderWriteActivity activity;

    AddressDismissListener(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // selectedReceiver and sendReceiver both get the same object returned by getAddressData,
        // so they are always equal right after a dismiss.
        activity.selectedReceiver = activity.sendReceiver = activity.addressView.getAddressData();
        // The container is emptied in both branches. This also detaches the reused receiverView,
        // which addView below would reject while it still had a parent.
        activity.ticketContainer.removeAllViews();
        // No address means the section is hidden, the mail option reads "不需要" and mailCharge drops to
        // 0.
        if (activity.selectedReceiver == null) {
            activity.receiverLayout.setVisibility(View.GONE);
            activity.mailOptionText.setText("不需要");
            activity.mailCharge = 0;
            activity.mailHintText.setVisibility(View.GONE);
            activity.waitHintText.setVisibility(View.GONE);
            activity.updatePriceTotal();
        } else {
            activity.currentReceiver = activity.selectedReceiver;
            activity.updateMailOption();
            activity.receiverLayout.setVisibility(View.VISIBLE);
            String receiverName = activity.selectedReceiver.reciverName;
            // The four parts are joined with no separator, for example province "P", city "C",
            // district "D" and street "S" give "PCDS".
            String receiverAddress = activity.selectedReceiver.reciverProvinceName
                    + activity.selectedReceiver.reciverCityName
                    + activity.selectedReceiver.reciverDistrictName
                    + activity.selectedReceiver.reciverStreetAddress;
            // The row is inflated only on the first non-empty dismiss and then reused, which is
            // why the container must be emptied above before it is added again.
            if (activity.receiverView == null) {
                activity.receiverView = activity.layoutInflater.inflate(R.layout.view_address,
                        null);
            }
            TextView nameText = (TextView) activity.receiverView
                    .findViewById(R.id.view_address_name_text);
            TextView addressText = (TextView) activity.receiverView
                    .findViewById(R.id.view_address_address_text);
            nameText.setText(receiverName);
            addressText.setText(receiverAddress);

            activity.ticketContainer.addView(activity.receiverView);
            activity.updatePriceTotal();
        }

    }
}
