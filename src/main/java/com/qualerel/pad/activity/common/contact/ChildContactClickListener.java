/*
 * Handles row taps in flight mode by toggling the tapped display entry in the owning view's
 * selected list. A passenger type comes from the birthday and the travel date. When FlightUtils
 * returns null, the tap only shows a toast saying infant tickets are not supported, and nothing
 * changes. Adding stops at nine passengers per order, and any change makes the adapter redraw.
 */
package com.qualerel.pad.activity.common.contact;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.flight.FlightUtils;
import com.qualerel.pad.util.ToastUtil;

class ChildContactClickListener
  implements AdapterView.OnItemClickListener
{
  final ContactSelectView selectView;

  ChildContactClickListener(ContactSelectView paramContactSelectView)
  {
    this.selectView = paramContactSelectView;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (FlightUtils.getPassengerType(this.selectView.displayLinkers.get(paramInt).birthday, this.selectView.travelDate) == null) {
      ToastUtil.showToast("暂不支持婴儿票", this.selectView.activity);
    } else {
      // indexOfLinker needs both equals and compare to match. A result of -1 means there is no
      // exact match, so the tap adds; any other index means the tap removes.
      int i = this.selectView.indexOfLinker(this.selectView.selectedLinkers, this.selectView.displayLinkers.get(paramInt));

      if (i == -1) {
        if (this.selectView.selectedLinkers.contains(this.selectView.displayLinkers.get(paramInt))) {
          this.selectView.selectedLinkers.remove(this.selectView.displayLinkers.get(paramInt));
        }
        // With nine already selected, the toast shows and the method returns before the add and
        // before the redraw.
        if (this.selectView.selectedLinkers.size() >= 9) {
          ToastUtil.showToast("一张订单乘机人数不能大于9", this.selectView.activity);
          return;
        }
        this.selectView.selectedLinkers.add(this.selectView.displayLinkers.get(paramInt));
      } else {
        this.selectView.selectedLinkers.remove(this.selectView.displayLinkers.get(paramInt));
      }

      this.selectView.adapter.notifyDataSetChanged();
    }
  }
}
