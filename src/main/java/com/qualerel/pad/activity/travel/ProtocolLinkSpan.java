/*
 * Clickable link span in TravelOrderWriteActivity text. A tap opens WebViewActivity with
 * AppConfig.adUrl passed under the "url" key, and the link is drawn in the main_link color without
 * an underline.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.common.WebViewActivity;
import com.qualerel.pad.util.AppConfig;

class ProtocolLinkSpan extends ClickableSpan {

    final TravelOrderWriteActivity activity;

    ProtocolLinkSpan(TravelOrderWriteActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick (View widget){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConfig.adUrl);
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtras(bundle);
        // The intent is built with activity as its context but started through activity.activity.
        activity.activity.startActivity(intent);
    }

    @Override
    public void updateDrawState (TextPaint ds){
        ds.setColor(activity.getResources().getColor(
                R.color.main_link));
        ds.setUnderlineText(false);
    }

}
