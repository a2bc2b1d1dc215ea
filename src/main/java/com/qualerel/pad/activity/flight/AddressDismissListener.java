package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.pad.R;

/**
 * When the address popup closes, this shows the chosen address or, if none was chosen, switches
 * mailing off.
 */
class AddressDismissListener implements PopupWindow.OnDismissListener {
    
    final FlightOrderWriteActivity activity;

    AddressDismissListener(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.selectedAddress = activity.addressPopup.getAddressData();
        // The container is emptied in both branches. This also detaches the reused addressView,
        // which addView below would reject while it still had a parent.
        activity.addressContainer.removeAllViews();
        // No address means the section is hidden, the mail option reads "不需要" and mailFee drops to
        // 0.
        if (activity.selectedAddress == null) {
            activity.addressLayout.setVisibility(View.GONE);
            activity.mailOptionText.setText("不需要");
            activity.mailFee = 0;
            activity.mailFeeLabel.setVisibility(View.GONE);
            activity.mailFeeText.setVisibility(View.GONE);
        } else {
            activity.currentReceiver = activity.selectedAddress;
            activity.updateMailOption();
            activity.addressLayout.setVisibility(View.VISIBLE);
            String receiverName = activity.selectedAddress.reciverName;
            // Province, city, district and street are joined with no separator.
            String receiverAddress = activity.selectedAddress.reciverProvinceName
                    + activity.selectedAddress.reciverCityName
                    + activity.selectedAddress.reciverDistrictName
                    + activity.selectedAddress.reciverStreetAddress;
            // The address view is inflated only once and reused on later dismissals.
            if (activity.addressView == null) {
                activity.addressView = activity.layoutInflater.inflate(R.layout.view_address,
                        null);
            }
            TextView nameText = (TextView) activity.addressView
                    .findViewById(R.id.view_address_name_text);
            TextView addressText = (TextView) activity.addressView
                    .findViewById(R.id.view_address_address_text);
            nameText.setText(receiverName);
            addressText.setText(receiverAddress);

            activity.addressContainer.addView(activity.addressView);
            activity.updatePriceTotal();
        }

    }
}
