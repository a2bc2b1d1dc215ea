/*
 * Shows the confirmation after a successful payment: the first order's id, the paid price and an
 * optional tip, under a title bar. PayResultHandler supplies the success bundle, the price and the
 * isScenery flag as arguments. For non-scenery orders a back button returns to the order detail
 * fragment found by tag, asking it to reload before it is shown.
 */
package com.qualerel.pad.activity.common;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.bundle.SceneryOrderSuccessBundle;
import com.qualerel.pad.widget.download.TitleBarView;

@SuppressLint("ValidFragment")
public class SceneryOrderSuccessFragment extends BaseFragment
  implements View.OnClickListener
{
  private View rootView;
  private TextView orderIdText;
  private TextView priceText;
  private TextView tipText;
  private TextView backButton;
  private LinearLayout tipLayout;
  private SceneryOrderSuccessBundle successBundle;
  private double price;
  private boolean isScenery;
  private LinearLayout titleContainer;

  /**
   * Needs a success bundle with at least one order, and only its first entry is shown. The tip
   * layout is made visible only when that order has a non-null tip.
   */
  private void initViews()
  {
    this.titleContainer = ((LinearLayout)this.rootView.findViewById(R.id.sceneryOrderSuccess_title_container));
    this.orderIdText = ((TextView)this.rootView.findViewById(R.id.order_id));
    this.backButton = ((TextView)this.rootView.findViewById(R.id.btn_back_to_detail));
    if (this.isScenery)
    {
      this.backButton.setVisibility(View.GONE);
    }
    this.backButton.setOnClickListener(this);
    this.priceText = ((TextView)this.rootView.findViewById(R.id.price));
    this.tipLayout = ((LinearLayout)this.rootView.findViewById(R.id.tip_layout));
    if (this.successBundle.orderSuccessList.get(0).successTip != null)
    {
      this.tipLayout.setVisibility(View.VISIBLE);
      this.tipText = ((TextView)this.rootView.findViewById(R.id.tip));
      this.tipText.setText(this.successBundle.orderSuccessList.get(0).successTip);
    }
    this.orderIdText.setText(this.successBundle.orderSuccessList.get(0).orderId);
    // The price uses Double's string form, so 58.0 appears as "58.0".
    this.priceText.setText("" + this.price);
  }

  private void addSuccessTitle()
  {
    TitleBarView titleBarView = new TitleBarView(getActivity());
    titleBarView.showBackAndTitle("订单成功");
    this.titleContainer.addView(titleBarView);
  }

  /**
   * Does nothing if no fragment has the detail tag. Otherwise it reloads the detail, calls
   * removeSceneryChooesPayBack on the host activity, and swaps this page for the detail in one
   * transaction.
   */
  public void backToDetail()
  {
    FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
    SceneryOrderDetailFragment detailFragment = (SceneryOrderDetailFragment)this.fragmentManager.findFragmentByTag("DetailSceneryOrderFragment");
    if (detailFragment != null)
    {
      detailFragment.showLoading();
      detailFragment.requestOrderDetail();
      ((TongchengMainUIActivity)getHostActivity()).removeSceneryChooesPayBack();
      fragmentTransaction.remove(this).show(detailFragment).commit();
    }
  }

  @Override
  public void onClick(View view)
  {
    // Only the back button falls through to backToDetail; every other id returns at the default
    // case.
    switch (view.getId())
    {
    default:
      return;
    case R.id.btn_back_to_detail:
    }
    backToDetail();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Arguments must be set; the fields are read before initViews because it depends on
    // successBundle and isScenery.
    this.rootView = this.layoutInflater.inflate(R.layout.sceneryorder_pay_success_layout, null);
    Bundle arguments = getArguments();
    this.successBundle = ((SceneryOrderSuccessBundle)arguments.getSerializable("successBundle"));
    this.price = arguments.getDouble("price");
    this.isScenery = arguments.getBoolean("isScenery");
    initViews();
    addSuccessTitle();
    return this.rootView;
  }
}
