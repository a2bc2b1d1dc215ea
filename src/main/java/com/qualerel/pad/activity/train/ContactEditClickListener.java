/*
 * Opens the contact edit screen for one row's contact. It passes the contact, plus a display type
 * name and number taken from its first certificate, so the editor can fill them in. The result
 * comes back to the host activity under request code 3782744, the same code the picker's add
 * button uses.
 */
package com.qualerel.pad.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qualerel.pad.entity.json.common.obj.LinkerObject;

class ContactEditClickListener implements View.OnClickListener {

	final ContactListAdapter adapter;
	final LinkerObject contact;

	ContactEditClickListener(ContactListAdapter adapter,
			LinkerObject contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		Intent patientIntent = new Intent(adapter.panel.activity,
				TrainUpdateContactActivity.class);
		String certType = null;
		String certNo = null;
		Bundle bd = new Bundle();

		// Only the first certificate is read. With an empty list, or a type "1" entry with a blank
		// number, both type and number stay null and the editor gets null extras.
		if (!contact.cretList.isEmpty()) {
			if (!"1".equals(contact.cretList.get(0).certType)) {
				certType = adapter.panel.getCertTypeName(contact.cretList
						.get(0).certType);
				certNo = contact.cretList.get(0).certNo;
			} else {
				// 如果证件是身份证的就按身份证处理
				if (!TextUtils.isEmpty(contact.cretList.get(0).certNo)) {
					certType = adapter.panel.getCertTypeName("1");
					certNo = contact.cretList.get(0).certNo;
				}
			}
		}

		bd.putSerializable("data", contact);
		bd.putString("type", certType);
		bd.putString("no", certNo);
		patientIntent.putExtra("bundle", bd);
		adapter.panel.activity.startActivityForResult(patientIntent, 3782744);
	}
}
