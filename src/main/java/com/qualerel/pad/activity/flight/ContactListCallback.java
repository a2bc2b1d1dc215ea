/*
 * Handles the response to the contact list request. A non-null body replaces activity.contactList.
 * The list view is shown when there are contacts and hidden when there are none. The adapter is
 * then told to redraw from the new list.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.GetContactListResBody;

class ContactListCallback extends WebServiceCallbackAdapter {
    
    final FlightOrderWriteActivity activity;

    ContactListCallback(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        // On cancel nothing is reloaded. Visibility simply follows whatever list the activity
        // already holds.
        if (activity.contactList.size() != 0) {
            activity.contactListView.setVisibility(View.VISIBLE);
        } else {
            activity.contactListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(JsonResponse result, RequestInfo jsonInfo) {

        GetContactListResBody body = result
                .getResponseContent(GetContactListResBody.class).getBody();
        if (body != null) {
            // The activity's list reference is replaced outright rather than merged, so rows from
            // earlier loads disappear.
            activity.contactList = body.linker;
            if (activity.contactList.size() > 0) {
                activity.contactListView.setVisibility(View.VISIBLE);
            } else {
                activity.contactListView.setVisibility(View.GONE);
            }
        }
        // This runs even when the body is null, so the adapter re-reads whatever list the activity
        // currently holds.
        activity.contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHeader(final Header header, RequestInfo jsonInfo) {
    }
}
