/*
 * Opens the detail screen for a tapped grid cell. The line id is looked up by position in the
 * view's lineList, so grid positions must follow that list's order.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.vacation.entity.object.VacationLineObject;

class LineItemClickListener implements AdapterView.OnItemClickListener {
    final VacationLineListView listView;

    LineItemClickListener(VacationLineListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String lId = listView.lineList.get(position).lId;
        VacationLineDetailActivity.startActivity(listView.activity, lId, null);
    }
}
