/*
 * Toggles a tapped row in the picker's shared selection list and caps new picks at five, using the
 * activity's contact count. It then redraws the list so the checkboxes follow the selection.
 */
package com.qualerel.pad.activity.train;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.util.ToastUtil;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

	ContactPickerView panel;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		panel.ticketCount = panel.activity.getContactCount();
		int contactIndex = panel.indexOfContact(panel.selectedContacts,
				panel.displayContacts.get(position));
		// 如果列表中不存在，则添加到列表里面并且显示被选中
		if (contactIndex == -1) {
			// A row can be equals() to a selected entry yet fail compare(). That stale entry is
			// dropped first so the tapped one replaces it.
			if (panel.selectedContacts.contains(panel.displayContacts
					.get(position))) {
				panel.selectedContacts
						.remove(panel.displayContacts.get(position));
			}
			// The limit uses the count read at the top, so with 5 already counted the tap only
			// shows a toast.
			if (panel.ticketCount >= 5) {
				ToastUtil.showToast("最多只能预订5张票", panel.activity);
				return;
			} else {
				panel.selectedContacts.add(panel.displayContacts.get(position));
			}
		} else {
			// The activity is told to drop the entry before it leaves the selection, and the count
			// is read again afterwards.
			panel.activity
					.removeMap(panel.selectedContacts.get(contactIndex));
			panel.selectedContacts.remove(contactIndex);
			panel.ticketCount = panel.activity.getContactCount();
		}
		panel.adapter.notifyDataSetChanged();
	}
}
