/*
 * Handles the contact-list web service reply for BaseCommonContactsActivity. On success it
 * replaces the activity's contact list, refreshes the adapter and shows the list view only when
 * the list has entries. Cancel and header callbacks run the same visibility check on whatever list
 * the activity already holds, so an empty list always ends with the view gone.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.GetContactListResBody;

/**
 * 常用联系人接口回调方法
 */
class ContactsRequestCallback extends WebServiceCallbackAdapter {

	final BaseCommonContactsActivity contactsActivity;

	ContactsRequestCallback(BaseCommonContactsActivity baseCommonContactsActivity) {
		contactsActivity = baseCommonContactsActivity;
	}
	
	@Override
	public void onCancel(CancelInfo cancelInfo) 
	{
		// Cancelling leaves the previous list in place and only recalculates whether the view is
		// shown.
		if(contactsActivity.mLinkerList.size() != 0)
			contactsActivity.mListView.setVisibility(View.VISIBLE);
		else
			contactsActivity.mListView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) 
	{
		ResponseContent<GetContactListResBody> responseContent = response
		.getResponseContent(GetContactListResBody.class);
		GetContactListResBody body = responseContent.getBody();
		// The activity's list reference is replaced rather than filled, and the adapter is
		// notified afterwards so it redraws from the new entries.
		contactsActivity.mLinkerList = body.linker;
		
		contactsActivity.mAdapter.notifyDataSetChanged();
		if(contactsActivity.mLinkerList.size() != 0)
			contactsActivity.mListView.setVisibility(View.VISIBLE);
		else
			contactsActivity.mListView.setVisibility(View.GONE);
		
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
		// Only a header arrives here, so visibility follows the list loaded earlier, not this
		// reply.
		if(contactsActivity.mLinkerList.size() != 0)
			contactsActivity.mListView.setVisibility(View.VISIBLE);
		else
			contactsActivity.mListView.setVisibility(View.GONE);
	}

}
