/*
 * Shows an order-failure message in a window two-thirds the screen width, pinned to the right
 * edge. onCreate inflates the layout, resizes the window, reads the "header" string from the
 * launching intent and then binds the views, putting that string into the content text view. The
 * confirm button and the close icon both send clicks to onClick, which finishes the activity.
 */
package com.qualerel.pad.activity.flight;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;

public class FlightOrderFailActivity extends BaseActivity
{
  private TextView hintView;
  private ImageView closeIcon;
  private TextView titleView;
  private String header;
  private TextView messageView;
  private TextView confirmButton;

  private void initExtra()
  {
  }

  public void onClick(View paramView)
  {
    finish();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.travel_order_fail_result);
    setupWindow();
    // readHeader must run before bindViews, because bindViews copies header into titleView;
    // swapping the two calls would leave the text null.
    readHeader();
    bindViews();
    initExtra();
  }

  private void setupWindow()
  {
    Window aw = getWindow();
    WindowManager.LayoutParams localLayoutParams = aw.getAttributes();
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    DisplayMetrics mMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    localDisplayMetrics.densityDpi = mMetrics.densityDpi;
    localDisplayMetrics.heightPixels = mMetrics.heightPixels;
    localDisplayMetrics.widthPixels = mMetrics.widthPixels;
    // Integer arithmetic: a display 1920 pixels wide gives 2 * 1920 / 3 = 1280 pixels of window
    // width.
    localLayoutParams.width = (2 * localDisplayMetrics.widthPixels / 3);
    localLayoutParams.gravity = Gravity.RIGHT;
    aw.setAttributes(localLayoutParams);
  }

  private void bindViews()
  {
    this.hintView = ((TextView)findViewById(R.id.tv_fail_title));
    this.titleView = ((TextView)findViewById(R.id.tv_order_fail_content));
    this.titleView.setText(this.header);
    this.messageView = ((TextView)findViewById(R.id.tv_order_fail_hint));
    this.confirmButton = ((TextView)findViewById(R.id.btn_travel_order_failure));
    this.confirmButton.setOnClickListener(this);
    this.closeIcon = ((ImageView)findViewById(R.id.iv_travel_failback));
    this.closeIcon.setOnClickListener(this);
  }

  private void readHeader()
  {
    // The launching intent must carry an extras bundle, as it is used without a null check; a
    // missing "header" key leaves header null.
    this.header = getIntent().getExtras().getString("header");
  }
}
