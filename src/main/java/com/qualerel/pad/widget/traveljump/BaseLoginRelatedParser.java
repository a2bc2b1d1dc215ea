/*
 * Runs the subclass action at once when a user token exists. Otherwise it stores the activity and
 * data, opens the login screen and waits on EventBus for a String event that names this parser's
 * node. The node name is read by reflection from the subclass, sent to the login screen as the
 * node extra, and must come back unchanged to run the deferred action.
 */
package com.qualerel.pad.widget.traveljump;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.pad.activity.common.LoginFragment;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.traveljump.base.IParser;
import com.qualerel.pad.widget.traveljump.reflect.NodeUtil;

import de.greenrobot.event.EventBus;

/**
 * 表示具有登录相关的协议解析类
 */
public abstract class BaseLoginRelatedParser implements IParser {
    public static final String KEY_NODE = "node";
    private String mNode;

    protected Activity mActivity;
    protected Object mData;


    @Override
    public void action(Activity activity, Object data) {
        if (AppConfig.hasUserToken) {
            directAction(activity, data);
        } else {
            mActivity = activity;
            mData = data;
            startLogin(activity);
        }
    }

    public abstract void directAction(Activity activity, Object data);

    /**
     * 启动登录界面
     *
     * @param act 当前Activity
     */
    private void startLogin(Activity act) {
        // Registering before the login screen starts means the reply event cannot arrive before
        // this parser listens for it.
        EventBus.getDefault().register(this);

        //拿到当前的node name
        mNode = NodeUtil.reflectNodeName(this.getClass());

        Intent intent = new Intent();
        intent.setClass(act, LoginFragment.class);
        intent.putExtra(KEY_NODE, mNode);

        handleExtralIntent(intent);
        act.startActivity(intent);
    }

    protected String getNode() {
        return mNode;
    }

    protected void handleExtralIntent(Intent intent) {

    }

    public void onEventMainThread(String symbols) {
        if (!TextUtils.isEmpty(symbols) && TextUtils.equals(symbols, mNode)
                && AppConfig.hasUserToken && mActivity != null) {
            directAction(mActivity, mData);
        }
        // Unregisters after any String event, matching or not, so one login attempt handles at
        // most one reply.
        EventBus.getDefault().unregister(this);
    }
}
