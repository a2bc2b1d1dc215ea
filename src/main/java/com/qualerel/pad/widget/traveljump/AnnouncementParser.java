/*
 * A parser that keeps a url, always reports a successful parse, and ignores both the path data and
 * the action request.
 */
package com.qualerel.pad.widget.traveljump;

import android.app.Activity;

import com.qualerel.pad.widget.traveljump.base.IParser;

public class AnnouncementParser implements IParser {
    private String url;

    public AnnouncementParser(String url) {
        this.url = url;
    }

    @Override
    public void setData(String[] realData) {
    }

    @Override
    public boolean parse() {
        return true;
    }

    @Override
    public void action(final Activity activity, Object data) {
    }

}
