/*
 * Handles the reply to the change-password request sent by ChangePasswordFragment. Cancel and
 * header errors each show a toast, the latter with the server's response description. Success
 * sends message 20 to the main screen's handler and then swaps the R.id.ll_add container over to a
 * new PersonalInfoFragment.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class ChangePasswordCallback extends WebServiceCallbackAdapter{
	
	/**
	 * Fragment that sent the request; it supplies the activity used for toasts and the path to the
	 * main screen.
	 */
	final ChangePasswordFragment fragment;

	ChangePasswordCallback(ChangePasswordFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * 取消修改密码
	 */
	@Override
	public void onCancel(CancelInfo cancelInfo) {
		ToastUtil.showToast("您已取消操作", fragment.activity);
	}

	/**
	 * 修改成功后通知主界面，并切换到个人信息页
	 */
	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		// Notifies the main screen first, then builds the fragment transaction from the host
		// activity's fragment manager.
		this.fragment.sendMessageToMain(20);
		FragmentManager fragmentManager = this.fragment.getHostActivity().getFragmentManager();
		PersonalInfoFragment personalInfoFragment = new PersonalInfoFragment();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.ll_add, personalInfoFragment);
		// commit schedules the replacement; it runs on a later pass of the main thread, not inside
		// this call.
		transaction.commit();
	}

	/**
	 * 消息返回以后，弹出toast提示消息
	 */
	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		// The toast shows the header's response description text as received.
		ToastUtil.showToast(header.getRspDesc(), this.fragment.activity);
	}

}
