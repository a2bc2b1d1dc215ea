/*
 * A passenger picker panel shown in a popup. It loads the user's contacts, expands each one into a
 * row per certificate, and tracks picked rows in selectedContacts, which callers read through
 * getContact. The adapter, item listener and callback all reach into its package-visible lists.
 * Those lists must therefore be non-null before loadContacts or buildHandleList run. Adding and
 * editing contacts both open the update screen with one request code, and the activity handles the
 * result.
 */
package com.qualerel.pad.activity.train;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.train.entity.obj.LinkerHandleObject;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.obj.CretListObject;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.entity.json.common.reqbody.GetContactListReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

public class ContactPickerView extends LinearLayout implements View.OnClickListener {

	TrainOrderWriteActivity activity;
	ContactListAdapter adapter;
	PopupWindow popupWindow;

	ListView listView;
	TextView emptyView;
	/**
	 * Contacts with at least one usable certificate, as filled by ContactListCallback.
	 */
	ArrayList<LinkerObject> contacts;
	ArrayList<LinkerObject> selectedContacts;
	/**
	 * displayContacts and handleObjects run in parallel: one entry per certificate, matched by
	 * index.
	 */
	ArrayList<LinkerObject> displayContacts;
	ArrayList<LinkerHandleObject> handleObjects;
	/**
	 * Cached from the activity's contact count and compared with the five-ticket limit.
	 */
	int ticketCount;

	/**
	 * Returns the first index whose entry is equals() to the contact and also passes compare(). An
	 * equal entry that fails compare is skipped, so -1 can come back even when contains() is true.
	 * A null list gives -1.
	 */
	final int indexOfContact(ArrayList<LinkerObject> contacts,
			LinkerObject linkerObject) {
		if (contacts != null) {
			for (int index = 0; index < contacts.size(); index++) {
				if (!linkerObject.equals(contacts.get(index))) {
					continue;
				} else if (linkerObject.compare(contacts.get(index))) {
					return index;
				}
			}
		}
		return -1;
	}

	/**
	 * Turns a row object back into a plain contact so displayContacts holds the same type as the
	 * selection. Its certificate list holds only that row's certificates.
	 */
	private LinkerObject toLinkerObject(LinkerHandleObject linkerHandleObject) {
		LinkerObject linkerObject = new LinkerObject();
		linkerObject.linkerId = linkerHandleObject.linkerId;
		linkerObject.linkerName = linkerHandleObject.linkerName;
		linkerObject.phone = linkerHandleObject.phone;
		linkerObject.age = linkerHandleObject.age;
		linkerObject.sex = linkerHandleObject.sex;
		linkerObject.birthday = linkerHandleObject.birthday;
		linkerObject.isChild = linkerHandleObject.isChild;
		linkerObject.mobile = linkerHandleObject.mobile;
		linkerObject.isDefault = linkerHandleObject.isDefault;
		linkerObject.type = linkerHandleObject.type;
		linkerObject.usedIndex = linkerHandleObject.usedIndex;
		linkerObject.useable = linkerHandleObject.useable;
		linkerObject.cretList.addAll(linkerHandleObject.cretList);
		return linkerObject;
	}

	/**
	 * Returns true as soon as one certificate has a non-empty number and type; a null or empty
	 * list gives false. Example: [{type "2", no ""}, {type "1", no "X"}] returns true on the
	 * second entry.
	 */
	boolean hasValidCert(ArrayList<CretListObject> cretList) {
		if (cretList != null && !cretList.isEmpty()) {
			for (int i = 0; i < cretList.size(); i++) {
				CretListObject cretListObject = cretList.get(i);
				if (TextUtils.isEmpty(cretListObject.certNo)
						|| TextUtils.isEmpty(cretListObject.certType)) {
					continue;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Clears and refills both row lists from contacts; a contact without certificates adds no
	 * rows.
	 */
	final void buildHandleList(ArrayList<LinkerObject> contacts) {
		if (!displayContacts.isEmpty()) {
			displayContacts.clear();
		}

		if (!handleObjects.isEmpty()) {
			handleObjects.clear();
		}

		// 每个证件拆成一条记录，用于控制是否显示姓名
		for (LinkerObject passenger : contacts) {
			int size = passenger.cretList.size();
			// A contact with three certificates gives three rows, with isShowName true, false,
			// false and isShort true, true, false. Only the first row shows the name, and the last
			// drops the divider.
			for (int index = 0; index < size; index++) {
				CretListObject certificate = passenger.cretList.get(index);

				LinkerHandleObject handleObject = new LinkerHandleObject();
				handleObject.linkerId = passenger.linkerId;
				handleObject.linkerName = passenger.linkerName;
				handleObject.phone = passenger.phone;
				handleObject.age = passenger.age;
				handleObject.sex = passenger.sex;
				handleObject.birthday = passenger.birthday;
				handleObject.isChild = passenger.isChild;
				handleObject.mobile = passenger.mobile;
				handleObject.isDefault = passenger.isDefault;
				handleObject.type = passenger.type;
				handleObject.usedIndex = passenger.usedIndex;
				handleObject.useable = passenger.useable;
				handleObject.cretList.add(certificate);

				// 最后一个证件不显示分割线
				if (index == size - 1) {
					handleObject.isShort = false;
				} else {
					handleObject.isShort = true;
				}

				if (index == 0) {
					handleObject.isShowName = true;
				} else {
					handleObject.isShowName = false;
				}

				handleObjects.add(handleObject);
				displayContacts.add(toLinkerObject(handleObject));
			}
		}
	}

	private void getContactData() {
		// The list is cleared first because ContactListCallback only appends.
		if (!contacts.isEmpty()) {
			contacts.clear();
		} 

		GetContactListReqBody param = new GetContactListReqBody();
		param.memberId = AppConfig.userToken;
		param.cTypes = "1,2,6,7";
		param.projectid = "6";

		// Without a user token no request is sent; the lists stay empty and the views are left as
		// they were.
		if (!AppConfig.hasUserToken || TextUtils.isEmpty(AppConfig.userToken)) {
			return;
		}

		JsonRequestBuilder contactListReq = new JsonRequestBuilder(activity,
				new CommonService(CommonParam.QUERY), param);
		activity.sendRequestWithDialog(contactListReq,
				new LoadingOptionsBuilder().setCancelable(true)
						.setLoadingMessage(R.string.dialogbox_loading).build(),
				new ContactListCallback(this));
	}

	private View getTitleView() {
		TitleBarView titleBar = new TitleBarView(activity);
		titleBar.backView.setVisibility(View.INVISIBLE);
		titleBar.titleView.setText("选择旅客");
		titleBar.rightView.setVisibility(View.VISIBLE);
		titleBar.rightView.setText("确定");
		// The listener is on the whole title bar, so a tap anywhere on it dismisses the popup.
		titleBar.setOnClickListener(new DismissClickListener(this));

		return titleBar;

	}

	/**
	 * Maps a certificate type code to its display label; an unknown or null code gives an empty
	 * string.
	 */
	public String getCertTypeName(String certType) {
		String certTypeName = "";
		if ("1".equals(certType)) {
			certTypeName = "身份证";
		} else if ("2".equals(certType)) {
			certTypeName = "护照";
		} else if ("3".equals(certType)) {
			certTypeName = "驾照";
		} else if ("4".equals(certType)) {
			certTypeName = "军人证";
		} else if ("5".equals(certType)) {
			certTypeName = "回乡证";
		} else if ("6".equals(certType)) {
			certTypeName = "港澳通行证";
		} else if ("7".equals(certType)) {
			certTypeName = "台胞证";
		} else if ("8".equals(certType)) {
			certTypeName = "其它";
		} else if ("9".equals(certType)) {
			certTypeName = "台湾通行证";
		} else if ("10".equals(certType)) {
			certTypeName = "国际海员证";
		}
		return certTypeName;
	}

	public void loadContacts() {
		getContactData();
	}

	/**
	 * Returns the live selection list itself, so the caller and the picker share changes.
	 */
	public ArrayList<LinkerObject> getContact() {
		return selectedContacts;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.traincontact_add_membercenter: {
			Intent intent = new Intent(activity,
					TrainUpdateContactActivity.class);
			activity.startActivityForResult(intent, 3782744);
			break;
		}
		default:
			break;
		}
	}

	protected ContactPickerView() {
		super(null);
	}
}
