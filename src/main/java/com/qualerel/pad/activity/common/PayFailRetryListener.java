/*
 * Restarts payment after the retry on a failure page is pressed, reaching the pay fragment through
 * the handler's owner field. For scenery orders a fresh SceneryPayFragment with the same success
 * bundle replaces the failure page; otherwise the order detail fragment found by tag is reloaded
 * and shown again.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.qualerel.pad.R;

class PayFailRetryListener implements PayRetryListener
{
  final PayResultHandler owner;

  PayFailRetryListener(PayResultHandler resultHandler)
  {
    this.owner = resultHandler;
  }

  @Override
  public void onRetryPay()
  {
    FragmentTransaction fragmentTransaction = this.owner.owner.fragmentManager.beginTransaction();
    if (this.owner.owner.isScenery)
    {
      SceneryPayFragment payFragment = new SceneryPayFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("successBundle", this.owner.owner.successBundle);
      bundle.putBoolean("isScenery", true);
      payFragment.setArguments(bundle);
      fragmentTransaction.remove(this.owner.owner.payFailFragment).add(R.id.ll_scenery_order_detail, payFragment).commitAllowingStateLoss();
    }
    else
    {
      SceneryOrderDetailFragment detailFragment = (SceneryOrderDetailFragment)this.owner.owner.fragmentManager.findFragmentByTag("DetailSceneryOrderFragment");
      // If no fragment carries that tag, the transaction is never committed and the failure page
      // stays.
      if (detailFragment != null)
      {
        detailFragment.showLoading();
        detailFragment.requestOrderDetail();
        fragmentTransaction.remove(this.owner.owner.payFailFragment).show(detailFragment).commitAllowingStateLoss();
      }
    }
  }
}
