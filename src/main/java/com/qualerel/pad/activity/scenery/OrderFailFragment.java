/*
 * Failure page for order submission: shows a fixed title, shows the server's RspDesc from the
 * arguments when one is given, and goes back when the close view is tapped.
 */
package com.qualerel.pad.activity.scenery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;

public class OrderFailFragment extends BaseFragment implements View.OnClickListener {

  private View rootView;

  // UI Component
  private TextView closeButton;
  private TextView titleText;
  private TextView messageText;

  private void initViews(Bundle args) {
    closeButton = (TextView) rootView.findViewById(R.id.img_close);
    titleText = (TextView) rootView.findViewById(R.id.tv_title);
    titleText.setText("对不起，订单提交失败");
    messageText = (TextView) rootView.findViewById(R.id.tv_message);
    String rspDesc = args.getString("RspDesc");
    // With an empty or missing RspDesc, the message view keeps the text from the layout.
    if (!TextUtils.isEmpty(rspDesc)) {
      messageText.setText(rspDesc);
    }
    closeButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Closing delegates to the host activity's back handling, so it leaves the page the same way
    // the back key does.
    getHostActivity().onBackPressed();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.order_fail_fragment, container, false);
    // getArguments must not return null, since initViews reads RspDesc from it directly.
    initViews(getArguments());
    return rootView;
  }
}
