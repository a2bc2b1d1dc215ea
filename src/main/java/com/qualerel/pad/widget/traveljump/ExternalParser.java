/*
 * Hands a url to the system with an ACTION_VIEW intent so that another app opens it.
 */
package com.qualerel.pad.widget.traveljump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.qualerel.pad.widget.traveljump.base.IParser;

/**
 * 该类用于解析跳出当前应用的协议。
 */
public class ExternalParser implements IParser {
    private String url;

    public ExternalParser(String url) {
        this.url = url;
    }

    public boolean parse() {
        return true;
    }

    @Override
    public void action(Activity activity, Object data) {
        try {
            Uri uri = Uri.parse(url);
            // Any exception here, such as no activity being able to handle the uri, is caught and
            // dropped, so the call does nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {

        }
    }

    @Override
    public void setData(String[] realData) {

    }
}
