/*
 * Handles the reply to a delete-address request started from the order form's confirmation dialog.
 * It reaches the form activity and the long-clicked position through parent.parent, which is the
 * RecordLongClickListener. On success it removes the address row, refreshes the adapter and
 * recomputes the price. On a header error it shows the server's description.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.UpdateContactResBody;
import com.qualerel.pad.util.ToastUtil;

/**
 * notice 删除常用地址请求回调函数
 * 
 */
class DeleteAddressResponseHandler extends WebServiceCallbackAdapter {

	final DeleteRecordDialogListener parent;
	
	DeleteAddressResponseHandler(DeleteRecordDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo originalRequest) {
		
		// A null response or null response content ends the call with no toast and no change to
		// the list.
		if(null==response||null==(ResponseContent)response.getResponseContent(UpdateContactResBody.class)){
			return;
		}
		ToastUtil.showToast("地址删除成功", parent.parent.activity.mContext);
		// The address view is cleared if the selected receiver is in receiverList; the row at the
		// long-clicked position is removed in every case.
		for (int i = 0; i < parent.parent.activity.receiverList.size(); i++) {
			if (parent.parent.activity.receiverList.get(i).equals(parent.parent.activity.selectedReceiver)) {
				parent.parent.activity.ticketContainer.removeAllViews();
				break;
			}	
		}
		// The row is removed by the long-clicked position, and the adapter is notified next so the
		// shown rows match receiverList.
		parent.parent.activity.receiverList.remove(parent.parent.position);
		parent.parent.activity.receiverAdapter.notifyDataSetChanged();
		parent.parent.activity.updatePriceTotal();
	}

	@Override
	public void onHeader(ResponseContent.Header originalHeader, RequestInfo originalRequest) {
		super.onHeader(originalHeader, originalRequest);
		ToastUtil.showToast( originalHeader.getRspDesc(), parent.parent.activity.mContext);
	}
}
