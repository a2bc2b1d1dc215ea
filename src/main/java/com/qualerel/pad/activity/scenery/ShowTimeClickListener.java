/*
 * Handles picking a show from the popup list: closes the popup, makes the tapped entry the
 * selected show, and updates the time text.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;
import android.widget.AdapterView;

/** 场次选择列表项点击 */
class ShowTimeClickListener implements AdapterView.OnItemClickListener {

  final SceneryOrderFillFragment booking;

  ShowTimeClickListener(SceneryOrderFillFragment booking) {
    this.booking = booking;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    booking.popupWindow.dismiss();
    booking.selectedShow = booking.showList.get(i);
    booking.showView.setText(booking.selectedShow.timeDesc);
    // The reminder line is hidden when the chosen show has no remindDesc, so an earlier show's
    // reminder does not stay on screen.
    if (booking.selectedShow.remindDesc == null) {
      booking.showTimeView.setVisibility(View.GONE);
    } else {
      booking.showTimeView.setVisibility(View.VISIBLE);
      booking.showTimeView.setText(booking.selectedShow.remindDesc);
    }
  }
}
