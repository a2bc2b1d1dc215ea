/*
 * Receives path segments through setData, reads them in parse, then acts on an Activity.
 */
package com.qualerel.pad.widget.traveljump.base;

import android.app.Activity;

public interface IParser {
    public abstract boolean parse();

    public abstract void setData(String[] patterns);

    public abstract void action(Activity activity, Object extras);

}
