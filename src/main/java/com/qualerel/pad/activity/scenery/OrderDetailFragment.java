/*
 * Fragment with one button that logs a tracking event and then opens SceneryOrderDetailActivity,
 * passing along the same argument Bundle this fragment was created with.
 */
package com.qualerel.pad.activity.scenery;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.util.CommonUtil;

public class OrderDetailFragment extends Fragment implements View.OnClickListener {

  private View rootView;

  private int position;

  private Bundle arguments;
  private SceneryOrderActivity activity;

  private TextView detailButton;

  private void bindViews() {
    detailButton = (TextView) rootView.findViewById(R.id.order_detail_tv);
    detailButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    CommonUtil.trackEvent(getActivity().getApplicationContext(), "b_1005", "dianjidingdanxiangqingye");
    Intent intent = new Intent(activity, SceneryOrderDetailActivity.class);
    // Every extra from the fragment's arguments is forwarded to the detail screen.
    intent.putExtras(arguments);
    startActivity(intent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.scenery_order_detail_fragment, container, false);
    // The Bundle is kept in a field because onClick reuses it when building the intent.
    arguments = getArguments();
    // Arguments must be present, or this line throws; getInt returns 0 when position is absent.
    position = arguments.getInt("position");
    // The host must be a SceneryOrderActivity, or this cast throws ClassCastException.
    activity = (SceneryOrderActivity) getActivity();
    bindViews();
    return rootView;
  }
}
