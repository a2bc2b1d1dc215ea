/*
 * Shows a centered confirmation dialog with a title, either a close button or a left/right button
 * pair, a hint line and an optional progress bar. Constructors only store settings, and initViews
 * looks up and configures the views in onCreate, which the Dialog runs on first show. Because of
 * that, setLeftText, setRightText, setGravity, hideCloseButton, showProgress and setProgress need
 * a dialog that has been shown. Clicks reach a ButtonClickListener as BTN_LEFT, BTN_RIGHT or
 * BTN_CANCEL, after which the dialog is normally cancelled.
 */
package com.qualerel.pad.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.dialog.ButtonClickListener;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private ButtonClickListener listener;

    private TextView titleView;
    private LinearLayout buttonsLayout;
    private TextView messageView;
    private Button leftButton;
    private Button rightButton;
    private ImageButton closeButton;
    private CharSequence title;
    /**
     * GONE means close-button mode; View.VISIBLE shows both buttons and hides the close button.
     */
    private int buttonsVisibility = View.GONE;
    private String leftText;
    private String rightText;
    private TextView hintView;

    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private TextView percentView;

    //中文对齐方式(默认左对齐)
    private int gravity = Gravity.LEFT;

    private Context context;

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        buttonsLayout = (LinearLayout) findViewById(R.id.ll_buttons);
        messageView = (TextView) findViewById(R.id.tv_content);
        hintView = (TextView) findViewById(R.id.tv_hint);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        progressLayout = (LinearLayout) findViewById(R.id.ll_dialog_progress);
        progressBar = (ProgressBar) findViewById(R.id.dialog_progress);
        percentView = (TextView) findViewById(R.id.tv_dialog_progress);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        // An empty or null title keeps the text the layout defines.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);

        buttonsLayout.setVisibility(buttonsVisibility);
        if (buttonsVisibility == View.VISIBLE) {
            // An empty left label gives a single-button dialog and also hides the content text; a
            // null label does not take this branch.
            if ("".equals(leftText)) {
                leftButton.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
            } else {
                leftButton.setText(leftText);
            }

            rightButton.setText(rightText);
            closeButton.setVisibility(View.GONE);
        } else {
            // The hint line is shown only in two-button mode.
            hintView.setVisibility(View.GONE);
        }

        // Applies the stored gravity to the title only, which is how showWithGravity's argument
        // takes effect.
        setGravity(gravity);
    }

    public void hideCloseButton() {
        closeButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The argument reaches the title only through initViews, so it matters only before the first
     * show; the window itself is always centered.
     */
    public void showWithGravity(int gravity) {
        this.gravity = gravity;
        getWindow().setWindowAnimations(R.style.DialogWindowAnimation);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(layoutParams);
        // A transparent window background leaves the layout to draw the visible background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        show();
    }

    public void setGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    /**
     * @param context
     * 主页面公用提示Dialog
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.Style2Dialog);
        this.context = context;
    }

    /**
     * @param context       context
     * @param visibility    是否有左右按钮2个按钮 是 View.VISIBLE 否 View.GONE
     * @param title         内容
     * @param leftText      左按钮文字
     * @param rightText     右按钮文字
     */
    public ConfirmDialog(Context context, int visibility, CharSequence title, String leftText, String rightText) {
        this(context);
        this.context = context;
        buttonsVisibility = visibility;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * @param context       context
     * @param listener      相应监听
     * @param visibility    是否有左右按钮2个按钮 是 View.VISIBLE 否 View.GONE
     * @param title         内容
     * @param leftText      左按钮文字
     * @param rightText     右按钮文字
     */
    public ConfirmDialog(Context context, ButtonClickListener listener, int visibility, CharSequence title, String leftText, String rightText) {
        this(context);
        this.context = context;
        this.listener = listener;
        buttonsVisibility = visibility;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);
        initViews();
    }

    public void showCentered() {
        getWindow().setWindowAnimations(R.style.DialogWindowAnimation);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        show();
    }

    /**
     * Each button reports to the listener first, if one is set, and the dialog then closes, with
     * the right button as the exception handled below.
     */
    @Override
    public void onClick(View v) {
        if (leftButton == v) {
            if (listener != null) {
                listener.onButtonClick("BTN_LEFT");
            }
        } else if (rightButton == v) {
            if (listener != null) {
                listener.onButtonClick("BTN_RIGHT");
            }
            // With setBackCancelable(false) the right button reports its click but leaves the
            // dialog open; cancelable is read only here, and the Dialog's own back-key setting is
            // not changed.
            if(canBackCancel()){
                cancel();
            }else{
                return;
            }
        } else if (closeButton == v) {
            if (listener != null) {
                listener.onButtonClick("BTN_CANCEL");
            }
        }
        // Reached by the left button, the close button and any other view this listener is
        // attached to.
        cancel();
    }

    /**
     * Defaults to true, so the right button closes the dialog unless setBackCancelable(false) is
     * called.
     */
    private boolean cancelable = true;

    public boolean canBackCancel() {
        return cancelable;
    }

    public void setBackCancelable(boolean cancel) {
        cancelable = cancel;
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }

    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    public void showWithoutClose() {
        showCentered();
        // show() runs onCreate on its first call, so the close button is normally bound here;
        // INVISIBLE hides it but keeps its space in the layout.
        if (closeButton != null) {
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * bar的进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The label shows the raw value, e.g. 45 gives 45%; the bar fills against its own maximum.
        percentView.setText(progress + "%");
    }
    
    public Button getRightButton(){
    	return rightButton;
    }
}
