/*
 * Acts on the delete-confirmation dialog opened by a long click on the order form. The right
 * button sends a remove request for the record at the listener's position, picking a contact or an
 * address by recordType; the left button does nothing. Each request runs with a cancellable
 * loading dialog. Its result goes to a handler that holds this listener and reaches the activity
 * and position through it.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.R;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.flight.req.DeleteLinkerReqbody;
import com.qualerel.pad.entity.json.flight.req.RemoveRecieverReqBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.dialog.ButtonClickListener;

/**
 * notice 确定删除填单页中的联系人或者地址时的回调函数
 * 
 */
class DeleteRecordDialogListener implements ButtonClickListener {

	final RecordLongClickListener parent;
	
	DeleteRecordDialogListener(RecordLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onButtonClick(String buttonTag) {
		
		if(buttonTag.equals("BTN_LEFT")){
			
		} else if(buttonTag.equals("BTN_RIGHT")){
		
			// A recordType other than "contact" or "address" sends nothing.
			if (parent.recordType.equals("contact")) {
				deleteContact();
			} else if (parent.recordType.equals("address")) {
				deleteAddress();
			}
		}
	}

	private void deleteAddress() {
		RemoveRecieverReqBody removeRecieverReqBody = new RemoveRecieverReqBody();
		removeRecieverReqBody.memberId = AppConfig.userToken;
		// The id is read when the button is pressed, so receiverList must still hold the record at
		// that position.
		removeRecieverReqBody.reciverId = parent.activity.receiverList.get(parent.position).id;
		
		JsonRequestBuilder jsonRequestBuilder = 
				new JsonRequestBuilder(parent.activity.activity, 
				new FlightWebSerivce(FlightParameter.REMOVE_RECIVER), 
				removeRecieverReqBody);

		parent.activity.sendRequestWithDialog(jsonRequestBuilder, 
				new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_wait).build(),
				new DeleteAddressResponseHandler(this));
		
	}

	private void deleteContact() {
		DeleteLinkerReqbody body = new DeleteLinkerReqbody();
		body.memberId = AppConfig.userToken;
		// The linker id is taken from contactList at the same position that the delete handler
		// later removes.
		body.linkerId = parent.activity.contactList.get(parent.position).linkerId;
		JsonRequestBuilder jsonRequestBuilder = 
				new JsonRequestBuilder(parent.activity.activity, 
				new FlightWebSerivce(FlightParameter.REMOVELINKER), 
				body);

		parent.activity.sendRequestWithDialog(jsonRequestBuilder, 
				new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_wait).build(),
				new DeleteContactResponseHandler(this));
	}
	
	
}
