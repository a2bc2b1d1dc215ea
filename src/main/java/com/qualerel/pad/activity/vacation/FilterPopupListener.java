/*
 * Closes the filter popup for every result. A non-null result is kept on the list view, so the
 * next popup opens with that selection, and is then applied, which reloads the lines.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.pad.activity.vacation.entity.object.FilterResultObj;
import com.qualerel.pad.widget.popup.DropDownPopup;

class FilterPopupListener implements FilterResultListener {
    final VacationLineListView listView;

    final DropDownPopup popup;

    FilterPopupListener(VacationLineListView listView, DropDownPopup popup) {
        this.listView = listView;
        this.popup = popup;
    }

    @Override
    public void onFilterResult(FilterResultObj filterResultObj) {
        popup.dismiss();
        if (filterResultObj != null) { // 查询筛选结果
            listView.filterResult = filterResultObj;
            listView.applyFilter(filterResultObj);
        }
    }
}
