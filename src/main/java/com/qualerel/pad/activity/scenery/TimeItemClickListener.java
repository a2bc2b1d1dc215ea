/*
 * List item handler that opens booking on the detail fragment, passing the tapped position as a
 * string, such as "2" for the third row.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;
import android.widget.AdapterView;

class TimeItemClickListener implements AdapterView.OnItemClickListener {

  final SceneryDetailFragment timePicker;

  TimeItemClickListener(SceneryDetailFragment timePicker) {
    this.timePicker = timePicker;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterview, View arg1, int index,
                          long arg3) {
    timePicker.openBooking("" + index);
  }
}
