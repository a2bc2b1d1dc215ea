/*
 * Handles a URL given at construction. If it contains tcwvclogin and no user token is held, it
 * starts the login screen and waits on EventBus for a login event before running directAction with
 * the saved activity and extras; otherwise it runs directAction at once. parse always succeeds,
 * and setData ignores its segments.
 */
package com.qualerel.pad.widget.traveljump.parser;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.pad.activity.common.LoginFragment;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.traveljump.base.IParser;

import de.greenrobot.event.EventBus;

public class WebViewParser implements IParser {

	public static final String KEY_NODE = "node";
	private static final String NODE_LOGIN = "login";

	private Activity mActivity;
	private Object mData;

	public WebViewParser(String url) {
		this.url = url;
	}

	private String url;

	@Override
	public boolean parse() {
		return true;
	}

	@Override
	public void setData(String[] patterns) {

	}

	@Override
	public void action(Activity activity, Object extras) {
		if (url.contains("tcwvclogin")
				&& !AppConfig.hasUserToken) {
			mActivity = activity;
			mData = extras;
			// 拉起登录
			EventBus.getDefault().register(this);
			Intent intent = new Intent();
			intent.setClass(activity, LoginFragment.class);
			intent.putExtra(KEY_NODE, NODE_LOGIN);
			activity.startActivity(intent);
		} else {
			directAction(activity, extras);
		}
	}

	// 直接不跳转登录
	private void directAction(Activity activity, Object extras) {
	}

	/**
	 * Unregisters after any String event, login or not, so the parser waits for one event only.
	 */
	public void onEventMainThread(String node) {
		if (!TextUtils.isEmpty(node) && TextUtils.equals(node, NODE_LOGIN)
				&& AppConfig.hasUserToken && mActivity != null) {
			directAction(mActivity, mData);
		}
		EventBus.getDefault().unregister(this);
	}
}
