/*
 * Hands its launch intent, and any later intent, to wxApi and gets the result back through onResp.
 * There it stores the response in AppConfig and maps the result code to a toast message. It runs
 * the application's queued tasks only on code 0, clears that queue on every code and then
 * finishes.
 */
package com.qualerel.pad.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.b.b.g.a_2;
import com.tencent.b.b.g.b_2;
import com.tencent.b.b.g.c_2;
import com.qualerel.pad.android.base.Task;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.TongChengApplication;
import com.qualerel.pad.util.ToastUtil;

public class WXEntryActivity extends Activity implements b_2 {

	private a_2 wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = c_2.a(this, AppConfig.wxAppId, false);
		wxApi.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent before that intent goes to
		// wxApi.
		setIntent(intent);
		wxApi.a(intent, this);
	}

	@Override
	public void onReq(com.tencent.b.b.c.a_2 baseReq) {

	}

	@Override
	public void onResp(com.tencent.b.b.c.b_2 baseResp) {
		if (baseResp != null) {
			AppConfig.wxApi = baseResp;
		}
		String result = "";
		TongChengApplication app = (TongChengApplication) this.getApplication();
		switch (baseResp.a) {
		case 0:
			for (Task task : app.activityCallbacks) {
				task.execute();
			}
			result = "操作成功";
			break;
		case -2:
			result = "操作取消";
			break;
		case -4:
			result = "操作被拒绝";
			break;
		default:
			result = "操作返回";
			break;
		}
		// Cleared on every code, so tasks queued for a cancelled or refused operation never run
		// later.
		app.activityCallbacks.clear();
		ToastUtil.showToast(result, this);
		finish();
	}
}
