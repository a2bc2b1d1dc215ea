/*
 * Handles the reply to a pay-bank list request for CommonCreditCardActivity. On success it stores
 * the returned banks in the activity and appends each bank's card name to bankNames. A header with
 * response code "77" shows a toast asking the user to check the network and raises the activity's
 * retryCount.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.obj.BankObject;
import com.qualerel.pad.entity.json.common.resbody.GetPayBankResBody;
import com.qualerel.pad.util.ToastUtil;

class BankListRequestCallback extends WebServiceCallbackAdapter {
	final CommonCreditCardActivity owner;

	BankListRequestCallback(CommonCreditCardActivity activity) {
		owner = activity;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ResponseContent responseContent = jsonResponse
				.getResponseContent(GetPayBankResBody.class);

		if (responseContent != null) {
			GetPayBankResBody body = (GetPayBankResBody) responseContent.getBody();
			if (body != null) {
				owner.banks = body.bank;
				for (BankObject bank : owner.banks) {
					owner.bankNames.add(bank.cardName);
				}
				// retryCount is raised only in onHeader, so the "network connected, choose a bank"
				// toast appears only after at least one earlier "77" header.
				if (owner.retryCount != 0) {
					ToastUtil.showToast("网络已连接！请选择发卡银行", owner);
				}
			}
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
		if (header.getRspCode().equals("77")) {
			ToastUtil.showToast("请检查网络是否已连接！", owner);
			owner.retryCount++;
		}
	}
}
