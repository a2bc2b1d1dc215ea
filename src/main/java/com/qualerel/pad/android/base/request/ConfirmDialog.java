/*
 * Confirmation dialog whose message, button texts, button-row visibility and button mode are fixed
 * at construction and applied once in onCreate through initViews. A click on the left or right
 * button reports a DialogConstants id to the ItemSelectListener and then cancels; the close button
 * only cancels. showCentered and showModal differ only in whether an outside touch or the back key
 * can dismiss the dialog.
 */
package com.qualerel.pad.android.base.request;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.dialog.ItemSelectListener;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private LinearLayout buttonLayout;
    private Button rightButton, leftButton;
    private ImageButton closeButton;
    private CharSequence message;
    private TextView messageView;
    private String leftText, rightText;
    private ItemSelectListener listener;
    /**
     * Defaults to GONE, so a dialog built with the one-argument constructor shows only the message
     * and close button and has no listener.
     */
    private int visibility = View.GONE;
    private String buttonMode;
    private Context context;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog);
        this.message = "";
        this.context = context;
    }

    public ConfirmDialog(Context context, ItemSelectListener listener, int visibility, CharSequence message, String leftText, String rightText, String buttonMode) {
        this(context);
        this.listener = listener;
        this.visibility = visibility;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.buttonMode = buttonMode;
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.tv_cf_message);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_cf_buttonLayout);

        leftButton = (Button) findViewById(R.id.btn_cf_left);
        rightButton = (Button) findViewById(R.id.btn_cf_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeButton = (ImageButton) findViewById(R.id.ib_cf_close);
        closeButton.setOnClickListener(this);

        messageView.setText(message);
        buttonLayout.setVisibility(visibility);
        // The mode is read only when the row is VISIBLE. "1" keeps both buttons and close. "0"
        // hides close but keeps its space through INVISIBLE. "2" shows only the right button. Any
        // other value leaves the layout's own button texts.
        if (visibility == View.VISIBLE && DialogConstants.BUTTON_LAYOUT_MODE_VISIBLE.equals(buttonMode)) {
            leftButton.setText(leftText);
            rightButton.setText(rightText);
        } else if (visibility == View.VISIBLE && DialogConstants.BUTTON_LAYOUT_MODE_GONE.equals(buttonMode)) {
            leftButton.setText(leftText);
            rightButton.setText(rightText);
            closeButton.setVisibility(View.INVISIBLE);
        } else if (visibility == View.VISIBLE && "2".equals(buttonMode)) {
            leftButton.setVisibility(View.GONE);
            rightButton.setText(rightText);
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showCentered() {
        getWindow().setWindowAnimations(R.style.popup_center_anim_style);
        this.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Window settings are changed before show(), which creates the content and runs onCreate
        // on its first call.
        p.gravity = Gravity.CENTER;
        getWindow().setAttributes(p);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        show();
    }

    public void showModal() {
        getWindow().setWindowAnimations(R.style.popup_center_anim_style);
        // Both flags are cleared, so neither an outside touch nor the back key dismisses the
        // dialog; only a click does.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        getWindow().setAttributes(p);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        show();
    }

    @Override
    public void onClick(View view) {
        if (leftButton == view) {
            // The listener is called first and the dialog then cancels. Closing through the close
            // button reports nothing to the listener.
            listener.onItemSelected(DialogConstants.BUTTON_LEFT_ID);
            cancel();
        } else if (rightButton == view) {
            listener.onItemSelected(DialogConstants.BUTTON_RIGHT_ID);
            cancel();
        }else if (closeButton == view) {
            cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so initViews must follow it.
        setContentView(R.layout.dialog_confront_style);
        initViews();
    }

}
