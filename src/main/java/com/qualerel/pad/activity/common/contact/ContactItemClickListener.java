/*
 * Handles row taps in train mode, where the selection is tracked together with a ticket total
 * capped at five. Each passenger counts one ticket plus any extra count stored for them in
 * linkerCounts, and adding checks the cap both before and after that sum. Removing rebuilds the
 * total from ticketLinkers. All state lives on ContactSelectView, and the adapter redraws at the
 * end unless a cap toast returned early.
 */
package com.qualerel.pad.activity.common.contact;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class ContactItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ContactSelectView selectView;

  ContactItemClickListener(ContactSelectView paramContactSelectView)
  {
    this.selectView = paramContactSelectView;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.selectView.lastSelectedCount = this.selectView.selectedLinkers.size();

    int i = this.selectView.indexOfLinker(this.selectView.selectedLinkers, this.selectView.displayLinkers.get(paramInt));

    if (i == -1) {
      if (this.selectView.selectedLinkers.contains(this.selectView.displayLinkers.get(paramInt))) {
        this.selectView.selectedLinkers.remove(this.selectView.displayLinkers.get(paramInt));

        ContactSelectView owner = this.selectView; owner.ticketCount = (owner.ticketCount - 1);
      }
      // The cap is checked before adding, so at five tickets nothing is added and no redraw
      // happens.
      if (this.selectView.ticketCount >= 5) {
        ToastUtil.showToast("最多只能预订5张票", this.selectView.activity);
        return;
      }
      this.selectView.selectedLinkers.add(this.selectView.displayLinkers.get(paramInt));
      if (this.selectView.linkerCounts.containsKey(this.selectView.displayLinkers.get(paramInt))) {
        ContactSelectView owner = this.selectView;
        // Example: with ticketCount 3 and a stored count of 1 for this passenger, the total
        // becomes 3 + 1 + 1 = 5, which is allowed. A stored count of 2 gives 6, so the toast shows
        // and the next steps undo both the count and the add.
        owner.ticketCount = (owner.ticketCount + this.selectView.linkerCounts.get(this.selectView.displayLinkers.get(paramInt)).intValue() + 1);
        if (this.selectView.ticketCount > 5) {
          ToastUtil.showToast("最多只能预订5张票", this.selectView.activity);
          owner.ticketCount = (owner.ticketCount - this.selectView.linkerCounts.get(this.selectView.displayLinkers.get(paramInt)).intValue() - 1);
          this.selectView.selectedLinkers.remove(this.selectView.displayLinkers.get(paramInt));
          return;
        }
      } else {
        ContactSelectView owner = this.selectView; owner.ticketCount = (owner.ticketCount + 1);
      }
    } else {
      // Deselecting removes every ticketLinkers entry with the same linkerId. Matches are
      // collected first so the list is not shrunk while it is being indexed, and ticketCount is
      // then set to what remains.
      List localList = new ArrayList();
      for (int j = 0; j < this.selectView.ticketLinkers.size(); j++) {
        LinkerObject localLinkerObject = this.selectView.ticketLinkers.get(j);
        if (localLinkerObject.linkerId.equals(this.selectView.selectedLinkers.get(i).linkerId))
          localList.add(localLinkerObject);
      }
      for (int k = 0; k < localList.size(); k++) {
        this.selectView.ticketLinkers.remove(localList.get(k));
      }
      this.selectView.ticketCount = this.selectView.ticketLinkers.size();
      this.selectView.selectedLinkers.remove(i);
    }
    this.selectView.adapter.notifyDataSetChanged();
  }
}
