/*
 * Opens the order-detail popup of TravelOrderSuccessActivity under an anchor view; the popup is
 * kept in the activity's dialog field.
 */
package com.qualerel.pad.activity.travel;

import android.view.LayoutInflater;
import android.view.View;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.popup.DropDownPopup;

class PopupOpenListener implements View.OnClickListener {

    final TravelOrderSuccessActivity activity;

    PopupOpenListener(TravelOrderSuccessActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        CommonUtil.trackEvent(activity, "c_1005", "dingdangenzong");
        // The popup is built only on the first tap: the layout is inflated, set as content and
        // initialised, and then the order detail is requested. Later taps reshow the same popup
        // without a new request.
        if(activity.dialog == null){
            activity.dialog = new DropDownPopup(activity);
            activity.orderDetailView = LayoutInflater.from(activity).inflate(R.layout.travel_detail_order, null);
            activity.dialog.setContentView(activity.orderDetailView);
            activity.initOrderDetailView();
            activity.requestOrderDetail();
        }

        // The anchor is taken from the views shown on screen, falling back to the tapped view.
        View anchor = activity.findViewById(R.id.lay_travel_order_success);
        if (anchor == null) {
            anchor = arg0;
        }
        activity.dialog.showAsDropDown(anchor);
    }
}
