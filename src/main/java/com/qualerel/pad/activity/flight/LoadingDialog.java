/*
 * Shows a fixed-width dialog for the flight screens with a title, a spinner and a message. It is
 * built from a layout resource and dismisses itself on a tap on its body or outside it. Callers
 * set the title and then call showMessage, which swaps the spinner for text.
 */
package com.qualerel.pad.activity.flight;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;

public class LoadingDialog extends Dialog
    implements View.OnClickListener
{

    private Activity activity;
    private LinearLayout container;
    private DisplayMetrics metrics;
    private ProgressBar progressBar;
    private TextView messageView;
    private TextView titleView;

    public LoadingDialog(Activity activity1)
    {
        // The dialog style comes from the flightHintDialogStyle resource.
        super(activity1, R.style.flightHintDialogStyle);
        activity = activity1;
        getWindow().setAttributes(new WindowManager.LayoutParams());
        // The content view must be set before initViews, because the findViewById calls there
        // search this layout.
        setContentView(R.layout.flight_add_passenger_notice_info);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews()
    {
        // Display metrics are cached globally after the first lookup
        if (ToastUtil.displayMetrics == null)
        {
            // The first dialog measures the default display and stores the result in ToastUtil's
            // static field. Later dialogs reuse that cached value.
            metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ToastUtil.displayMetrics = metrics;
        } else
        {
            metrics = ToastUtil.displayMetrics;
        }
        container = (LinearLayout)findViewById(R.id.ll_bg);
        // Fixed width of 400 dp converted to pixels for this device; the height follows the content.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(CommonUtil.dipToPixels(activity, 400F), FrameLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutparams);
        // Tapping anywhere on the dialog body closes it, through onClick.
        container.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.tv_title);
        messageView = (TextView)findViewById(R.id.tv_content);
        progressBar = (ProgressBar)findViewById(R.id.pb_loading);
    }

    public void showMessage(CharSequence charsequence)
    {
        // The spinner is hidden and the text shown, so the dialog moves from loading to message
        // state. Nothing here turns the spinner back on.
        progressBar.setVisibility(View.GONE);
        messageView.setText(charsequence);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view)
    {
        dismiss();
    }

    @Override
    public void setTitle(CharSequence charsequence)
    {
        // This replaces Dialog's own title handling and writes into the custom title view. It
        // works only because initViews has already run in the constructor.
        titleView.setText(charsequence);
    }
}
