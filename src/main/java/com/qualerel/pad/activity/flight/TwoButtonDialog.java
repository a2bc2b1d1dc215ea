/*
 * Message dialog with an optional row of left and right buttons plus a close button. The
 * seven-argument constructor stores the listener, button-row visibility, message, button texts and
 * a mode string. onCreate inflates the layout and initViews applies them, so these values take
 * effect only when the dialog is first shown. A left or right click reports "BTN_LEFT" or
 * "BTN_RIGHT" to the listener, then cancels; the close button only cancels.
 */
package com.qualerel.pad.activity.flight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.dialog.ItemSelectListener;

public class TwoButtonDialog extends Dialog implements View.OnClickListener {

    /**
     * The one-argument constructor leaves the button row hidden and listener null; only the close
     * button is usable then.
     */
    private int buttonVisibility = View.GONE;
    private TextView titleView;
    private CharSequence message = "";

    private LinearLayout buttonLayout;
    private Button leftButton;
    private Button rightButton;
    private ItemSelectListener listener;

    private ImageButton closeButton;
    private TextView subtitleView;
    private String leftText;
    private String rightText;
    private String mode;

    public TwoButtonDialog(Context context) {
        super(context, R.style.MessageBox);
    }

    public TwoButtonDialog(Context context, ItemSelectListener itemselectlistener, int i, CharSequence charsequence, String s, String s1, String s2) {
        this(context);
        listener = itemselectlistener;
        buttonVisibility = i;
        message = charsequence;
        leftText = s;
        rightText = s1;
        mode = s2;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_dialog_content);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_dialog_btn);
        subtitleView = (TextView) findViewById(R.id.tv_button_line);
        leftButton = (Button) findViewById(R.id.btn_dialog_left);
        rightButton = (Button) findViewById(R.id.btn_dialog_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeButton = (ImageButton) findViewById(R.id.imgbtn_guanbi);
        closeButton.setOnClickListener(this);
        titleView.setText(message);
        buttonLayout.setVisibility(buttonVisibility);
        // Modes apply only when the row is visible (0 is View.VISIBLE). Mode "1" sets both texts
        // and keeps the close button. Mode "0" sets both texts and hides close, with INVISIBLE
        // keeping its space. Mode "2" hides the left button and the line view and shows only the
        // right text. Any other mode leaves the layout's own texts.
        if (buttonVisibility == 0 && "1".equals(mode)) {
            leftButton.setText(leftText);
            rightButton.setText(rightText);
        } else if (buttonVisibility == 0 && "0".equals(mode)) {
            leftButton.setText(leftText);
            rightButton.setText(rightText);
            closeButton.setVisibility(View.INVISIBLE);
        } else if (buttonVisibility == 0 && "2".equals(mode)) {
            leftButton.setVisibility(View.GONE);
            rightButton.setText(rightText);
            closeButton.setVisibility(View.INVISIBLE);
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog centered with its window animation, and turns off cancelling by the back
     * key or an outside touch, so only the dialog's buttons dismiss it.
     */
    public void showCentered() {
        getWindow().setWindowAnimations(R.style.centerDialogWindowAnim);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        layoutparams.gravity = 17;
        getWindow().setAttributes(layoutparams);
        getWindow().setBackgroundDrawableResource(0x106000d);
        show();
    }

    @Override
    public void onClick(View view) {
        // The listener is called before cancel(), so it runs while the dialog is still showing.
        if (leftButton == view) {
            listener.onItemSelected("BTN_LEFT");
            cancel();
        } else if (rightButton == view) {
            listener.onItemSelected("BTN_RIGHT");
            cancel();
        } else if (closeButton == view) {
            cancel();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.page_hotel_info_show);
        initViews();
    }
}
