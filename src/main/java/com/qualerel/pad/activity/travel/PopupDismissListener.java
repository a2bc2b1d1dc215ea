package com.qualerel.pad.activity.travel;

import android.widget.PopupWindow;

class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final TravelListActivity activity;

  PopupDismissListener(TravelListActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Whichever popup closed, all three header arrows go back to the drawable getGroupView uses for
   * a collapsed group.
   */
  public void onDismiss()
  {
    this.activity.destinationArrow.setBackgroundResource(2130837513);
    this.activity.priceArrow.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837513));
    this.activity.durationArrow.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837513));
  }
}
