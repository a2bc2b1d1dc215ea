/*
 * Opens the order detail drop-down, or shows only a toast when no network is available.
 */
package com.qualerel.pad.activity.travel;

import android.view.LayoutInflater;
import android.view.View;

import com.qualerel.pad.R;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.popup.DropDownPopup;

class PopupOpenClickListener implements View.OnClickListener {
	private final TravelChoosePaymentActivity activity;

	PopupOpenClickListener(TravelChoosePaymentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!activity.isNetworkAvailable()) {
			ToastUtil.showToast("没有网络，请检查网络是否连接！", activity);
		} else {
			// The popup is built and the order detail requested only on the first tap made with a
			// network; later taps reuse the same popup and content without requesting again.
			if (activity.loadingDialog == null) {
				activity.loadingDialog = new DropDownPopup(activity);
				activity.detailView = LayoutInflater.from(activity).inflate(
						R.layout.travel_popup_order_detail, null);
				// initDetailView runs on the freshly inflated detailView before the request is
				// sent and before the view becomes the popup's content.
				activity.initDetailView();
				activity.requestOrderDetail();
				activity.loadingDialog.setContentView(activity.detailView);
			}
			// The anchor for the drop-down is taken from the views shown on screen, falling back
			// to the tapped view.
			View anchorView = activity.findViewById(R.id.order_detail_title_layout);
			if (anchorView == null) {
				anchorView = v;
			}
			activity.loadingDialog.showAsDropDown(anchorView);
		}
	}

}
