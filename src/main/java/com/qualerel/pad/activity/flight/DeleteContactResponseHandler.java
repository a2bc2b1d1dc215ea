package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.UpdateContactResBody;
import com.qualerel.pad.util.ToastUtil;

/**
 * notice 删除乘机人请求回调函数
 * 
 */
class DeleteContactResponseHandler extends WebServiceCallbackAdapter {

	final DeleteRecordDialogListener parent;
	
	DeleteContactResponseHandler(DeleteRecordDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo originalRequest) {
		
		if( (null==response) 
				||(null==(ResponseContent)response.getResponseContent(UpdateContactResBody.class))){
			// A null response or content returns without any change.
			return;
		}
		ToastUtil.showToast("联系人删除成功", parent.parent.activity.mContext);
		// Searches the chosen passengers for the deleted linker. On a match, its view and its
		// passenger entry are removed; its linker row is removed in every case.
		for (int i = 0; i < parent.parent.activity.passengerList.size(); i++) {
		
			if (parent.parent.activity.passengerList.get(i).equals(parent.parent.activity.contactList.get(parent.parent.position))) {
				
				parent.parent.activity.linkerContainer.removeView(parent.parent.activity.viewCache.get(parent.parent.position));
				
				// viewCache is removed by the linker position, and passengerList by the
				// matching index i.
				parent.parent.activity.viewCache.remove(parent.parent.position);
				parent.parent.activity.passengerList.remove(i);
				// With no passengers left, the hint and the icon return to the add state.
				if (parent.parent.activity.passengerList.size() == 0) {
					parent.parent.activity.passengerButtonText.setText("添加乘机人");
					parent.parent.activity.addJourneyImage.setImageResource(R.drawable.add_button_blue_small);
				}
				
				parent.parent.activity.updatePriceTotal();
				break;
			}
		}
		parent.parent.activity.contactList.remove(parent.parent.position);
		parent.parent.activity.contactAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows the server description, and the lists stay unchanged.
	 */
	@Override
	public void onHeader(ResponseContent.Header originalHeader, RequestInfo originalRequest) {
		ToastUtil.showToast( originalHeader.getRspDesc(), parent.parent.activity.mContext);
	}
}
