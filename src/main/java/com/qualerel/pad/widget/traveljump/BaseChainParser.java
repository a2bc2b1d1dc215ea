/*
 * Subclasses supply only the target class. parse always succeeds, path data is ignored, and the
 * data argument of action is not passed on to the started activity.
 */
package com.qualerel.pad.widget.traveljump;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.pad.widget.traveljump.base.IParser;

/**
 * 启动getChainClass()返回的Activity。
 */
public abstract class BaseChainParser implements IParser {

    protected abstract Class<?> getChainClass();

    @Override
    public boolean parse() {
        return true;
    }

    @Override
    public void action(Activity activity, Object data) {
        Class<?> clz = getChainClass();
        activity.startActivity(new Intent(activity, clz));
    }

    @Override
    public void setData(String[] realData) {

    }
}
