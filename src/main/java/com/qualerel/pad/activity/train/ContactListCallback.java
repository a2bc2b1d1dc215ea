/*
 * Handles the contact list query response. It keeps only contacts that hold at least one
 * certificate with both type and number, and appends them to the panel's contacts list. It then
 * rebuilds the per-certificate rows and switches between the list and the empty view. Server
 * header messages are shown as toasts.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.obj.CretListObject;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.entity.json.common.resbody.GetContactListResBody;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;

class ContactListCallback extends WebServiceCallbackAdapter {

	final ContactPickerView panel;

	ContactListCallback(ContactPickerView panel) {
		this.panel = panel;
	}

	@Override
	public void onSuccess(JsonResponse json, RequestInfo info) {
		ResponseContent<GetContactListResBody> response = json
				.getResponseContent(GetContactListResBody.class);
		GetContactListResBody body = response.getBody();
		if (body != null) {
			ArrayList<LinkerObject> linkerlist = body.linker;
			// An empty or missing list returns without touching the views, so whatever they showed
			// before stays.
			if (linkerlist == null || linkerlist.isEmpty()) {
				return;
			}
			for (int i = 0; i < linkerlist.size(); i++) {
				LinkerObject linkerObject = linkerlist.get(i);
				ArrayList<CretListObject> cretList = linkerObject.cretList;
				if (panel.hasValidCert(cretList)) {
					// Contacts are appended, not replaced; getContactData clears the list before
					// sending the request.
					panel.contacts.add(linkerObject);
				} else {
					continue;
				}
			}
		}

		// This check is also reached when the body is null; the empty view then shows unless
		// contacts were already present.
		if (panel.contacts != null && !panel.contacts.isEmpty()) {
			panel.buildHandleList(panel.contacts);
			panel.emptyView.setVisibility(View.GONE);
			panel.listView.setVisibility(View.VISIBLE);
			// The adapter is notified after buildHandleList, so it reads the rebuilt row lists.
			panel.adapter.notifyDataSetChanged();
		} else {
			panel.emptyView.setVisibility(View.VISIBLE);
			panel.listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo info) {
		ToastUtil.showToast(header.getRspDesc(), panel.activity.getApplicationContext());
	}
}
