/*
 * Loading-style text dialog whose message and cancel state may be set before or after its views
 * exist. Setters store values in fields, and initViews, run from onCreate on the first show,
 * applies them; calls made later push changes straight to the views. When the dialog is
 * cancelable, the close button and subtitle appear; otherwise both are hidden.
 */
package com.qualerel.pad.android.base.request;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;

public class TextDialog extends Dialog implements View.OnClickListener {
    private TextView titleView,subtitleView;
    /** whether can cancel or not */
    private boolean cancelable = true;
    private String message;
    private RelativeLayout container;
    private ImageButton closeButton;
    /**
     * -1 means no width limit has been chosen yet; setMessage always replaces it with a positive
     * pixel width.
     */
    private int maxWidth = -1;

    public TextDialog(Context context) {
        super(context, R.style.DialogStyle_Loading);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.rl_loading_message);
        container = (RelativeLayout) findViewById(R.id.rl_loading_dialog);
        closeButton=(ImageButton)findViewById(R.id.ib_cf_close);
        subtitleView=(TextView)findViewById(R.id.tv_logout_subtitle);
        if (maxWidth > 0) {
            titleView.setMaxWidth(maxWidth);
        }
        closeButton.setOnClickListener(this);
        titleView.setText(message);
        updateCloseVisibility();
    }

    public void updateCloseVisibility() {
        // Views are null before onCreate, so earlier calls only leave the flag for initViews to
        // apply.
        if (closeButton != null && container != null) {
            if (cancelable) {
                closeButton.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    public void setMessage(String message) {
        this.message = message;
        //手动设置title最大宽度
        if(this.message.length()>=12){
            maxWidth = CommonUtil.dipToPixels(getContext(), 125);
        }else{
            maxWidth = CommonUtil.dipToPixels(getContext(), 95);
        }

        if (titleView != null) {
            if (maxWidth > 0) {
                titleView.setMaxWidth(maxWidth);
            }
            titleView.setText(this.message);
        }
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onClick(View view) {
        if(closeButton==view){
            cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_style);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // The field drives the close button, while super makes back-key dismissal follow the same
        // setting.
        super.setCancelable(cancelable);
    }

    @Override
    public void show() {
        // Refreshed before super.show because cancelable may have changed since the views were
        // created.
        updateCloseVisibility();
        super.show();
    }
}
