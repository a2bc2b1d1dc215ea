/*
 * When a popup closes, turns the destination, price and duration arrows on TravelListActivity back
 * to the down drawable; all three are reset regardless of which one was raised.
 */
package com.qualerel.pad.activity.travel;

import android.widget.PopupWindow;

import com.qualerel.pad.R;

class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final TravelListActivity activity;

  PopupDismissListener(TravelListActivity activity)
  {
    this.activity = activity;
  }

  public void onDismiss()
  {
    this.activity.destinationArrow.setBackgroundResource(R.drawable.arrow_list_common_down);
    this.activity.priceArrow.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.arrow_list_common_down));
    this.activity.durationArrow.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.arrow_list_common_down));
  }
}
