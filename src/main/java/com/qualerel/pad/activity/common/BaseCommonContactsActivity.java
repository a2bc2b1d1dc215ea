/*
 * Abstract activity for common contacts. onCreate sets the layout, finds the list view, lets the
 * subclass build its content and then requests the contact list. Subclasses supply the request
 * body through createContactListReqBody and fill the views in initContentView. The reply goes to a
 * ContactsRequestCallback under a cancelable loading dialog.
 */
package com.qualerel.pad.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.entity.json.common.reqbody.GetContactListReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;

/**
 * 常用出行人
 */
public abstract class BaseCommonContactsActivity extends BaseActivity {
	/**
	 * Static, so the value is shared by every instance of every subclass.
	 */
	protected static String cTypes;
	protected static String productType;

	protected ArrayList<LinkerObject> selectLinkerObjectList = new ArrayList<LinkerObject>();
	protected ArrayList<LinkerObject> mLinkerList = new ArrayList<LinkerObject>();
	
	protected ListView mListView;
	protected boolean mNeedIdCard;
	protected boolean mIsCanUseobj2Card;
	protected BaseAdapter mAdapter;
	protected Context context;
	protected boolean mIsShowConfigAB = false;

	private void initViews() {
		context = this;
		mListView = (ListView) findViewById(R.id.lv_linkers);
	}

	protected abstract GetContactListReqBody createContactListReqBody();

	/**
	 * Without a user token no request is sent and only a toast is shown, though the body is still
	 * built first.
	 */
	public void getContactList() {
		// 请求常用联系人列表
		GetContactListReqBody reqBody = createContactListReqBody();
		if (AppConfig.hasUserToken) {
			CommonService serviceRequest = new CommonService(CommonParam.QUERY);

			sendRequestWithDialog(new JsonRequestBuilder(activity, serviceRequest, reqBody), new LoadingOptionsBuilder()
					.setCancelable(true).setLoadingMessage(R.string.screen_loading).build(), new ContactsRequestCallback(this));
		} else {
			ToastUtil.showToast("未登录", context);
		}

	}

	protected int getContactsLimitNumber() {
		// Returns -1 by default; subclasses may override it.
		return -1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_configlistview);
		// The layout must be set before initViews looks up lv_linkers. initViews also sets
		// context, which the toast in getContactList uses.
		initViews();
		initContentView();
		getContactList();
	}

	protected abstract void initContentView();
}
