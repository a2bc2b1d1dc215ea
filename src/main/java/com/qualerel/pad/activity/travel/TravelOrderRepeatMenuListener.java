/*
 * Shows the order detail as a drop-down popup under the menu, or a toast when the device is
 * offline.
 */
package com.qualerel.pad.activity.travel;

import android.view.LayoutInflater;
import android.view.View;

import com.qualerel.pad.R;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.popup.DropDownPopup;

class TravelOrderRepeatMenuListener implements View.OnClickListener {
    final TravelOrderRepeatActivity activity;

    TravelOrderRepeatMenuListener(TravelOrderRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a network, no popup is created and no detail request is made.
        if (!activity.isNetworkAvailable()) {
            ToastUtil.showToast("没有网络，请检查网络是否连接！", activity);
        } else {
            // Each tap builds a fresh popup and detail view and stores them on the activity,
            // replacing any earlier references. initDetailView and requestOrderDetail are called
            // before the view is set as the popup's content and shown.
            activity.loadingDialog = new DropDownPopup(activity);
            activity.detailView = LayoutInflater.from(activity)
                    .inflate(R.layout.travel_order_activity_detail_view, null);
            activity.initDetailView();
            activity.requestOrderDetail();
            activity.loadingDialog.setContentView(activity.detailView);
            // The anchor is taken from the views shown on screen, falling back to the tapped view.
            View anchor = activity.findViewById(R.id.menu);
            if (anchor == null) {
                anchor = v;
            }
            activity.loadingDialog.showAsDropDown(anchor);
        }
    }
}
