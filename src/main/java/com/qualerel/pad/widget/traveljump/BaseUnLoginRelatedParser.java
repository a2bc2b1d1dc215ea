/*
 * A login-related parser that also marks the login intent with node_unlogin set to true. It
 * accepts a Bundle event whose node entry matches and runs the deferred action without checking
 * for a user token.
 */
package com.qualerel.pad.widget.traveljump;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

/**
 * 针对未登录情况下的协议解析类
 */
public abstract class BaseUnLoginRelatedParser extends BaseLoginRelatedParser {

    public static final String KEY_UNLOGIN_TAG = "node_unlogin";

    @Override
    protected void handleExtralIntent(Intent intent) {
        intent.putExtra(KEY_UNLOGIN_TAG, true);
        super.handleExtralIntent(intent);
    }

    public void onEventMainThread(Bundle bundle) {
        // Reads the same key as KEY_NODE.
        String symbols = bundle.getString("node");

        //事件触发不在同一个node中，不予处理
        if (!TextUtils.isEmpty(symbols)
                && TextUtils.equals(symbols, getNode())
                && mActivity != null) {
            directAction(mActivity, mData);
        }

        //注销订阅
        EventBus.getDefault().unregister(this);
    }
}
