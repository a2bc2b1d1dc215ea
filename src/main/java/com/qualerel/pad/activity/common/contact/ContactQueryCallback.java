/*
 * Receives the contact-list query result and fills the owning view's contacts with entries that
 * carry at least one usable certificate. It then rebuilds the per-certificate display list and
 * redraws, or shows the empty text in place of the list when nothing is left. A header reply shows
 * its description as a toast and switches to the empty text when the description is the no-result
 * message.
 */
package com.qualerel.pad.activity.common.contact;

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

class ContactQueryCallback extends WebServiceCallbackAdapter
{
  final ContactSelectView selectView;

  ContactQueryCallback(ContactSelectView paramContactSelectView)
  {
    this.selectView = paramContactSelectView;
  }

  @Override
  public void onSuccess(JsonResponse paramJsonResponse, RequestInfo paramRequestInfo)
  {
    // When the body is null, the loop is skipped and the outcome falls to the contacts check
    // below. That list is empty, because getContactData clears it before each request.
    GetContactListResBody localGetContactListResBody = paramJsonResponse.getResponseContent(GetContactListResBody.class).getBody();
    if (localGetContactListResBody != null) {
      ArrayList<LinkerObject> localArrayList = localGetContactListResBody.linker;
      if ((localArrayList != null) && (!localArrayList.isEmpty())) {
        this.selectView.emptyText.setVisibility(View.GONE);
        this.selectView.listView.setVisibility(View.VISIBLE);

        for (int i = 0; i < localArrayList.size(); i++) {
          LinkerObject localLinkerObject = localArrayList.get(i);
          ArrayList<CretListObject> localArrayList1 = localLinkerObject.cretList;
          // A contact with no certificate that has both a number and a type is dropped here, so it
          // never reaches the display list.
          if (this.selectView.hasValidCert(localArrayList1)) {
            this.selectView.contacts.add(localLinkerObject);
          }
        }
      } else {
        this.selectView.emptyText.setVisibility(View.VISIBLE);
        this.selectView.listView.setVisibility(View.GONE);
        // Returning here skips buildDisplayList, so the entries from the previous load stay in
        // displayLinkers while the list is hidden.
        return;
      }
    }
    if ((this.selectView.contacts != null) && (!this.selectView.contacts.isEmpty())) {
      this.selectView.buildDisplayList(this.selectView.contacts);
      this.selectView.emptyText.setVisibility(View.GONE);
      this.selectView.listView.setVisibility(View.VISIBLE);
      this.selectView.adapter.notifyDataSetChanged();
    } else {
      this.selectView.emptyText.setVisibility(View.VISIBLE);
      this.selectView.listView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onHeader(ResponseContent.Header paramHeader, RequestInfo paramRequestInfo) {
    ToastUtil.showToast(paramHeader.getRspDesc(), this.selectView.activity.getApplicationContext());
    if (paramHeader.getRspDesc().equals("查无结果")) {
      this.selectView.emptyText.setVisibility(View.VISIBLE);
      this.selectView.listView.setVisibility(View.GONE);
    }
  }
}
