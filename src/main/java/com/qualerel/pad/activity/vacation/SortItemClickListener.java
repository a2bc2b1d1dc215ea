/*
 * Applies a choice from the sort dialog. sortNames and sortValues are parallel arrays read at the
 * tapped position, and the label always updates.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.widget.dialog.ItemListDialog;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final VacationLineListView listView;

    final String[] sortNames;

    final String[] sortValues;

    final ItemListDialog dialog;

    SortItemClickListener(VacationLineListView listView, String[] sortNames, String[] sortValues, ItemListDialog dialog) {
        this.listView = listView;
        this.sortNames = sortNames;
        this.sortValues = sortValues;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listView.sortView.setText(sortNames[position]);
        // Picking the current sort again only closes the dialog and sends no request. A new value
        // resets paging and reloads from page 1 before the dialog closes.
        if (sortValues[position].equals(listView.sortType)) {
            dialog.dismiss();
        } else {
            listView.sortType = sortValues[position];
            listView.loadingMore = false;
            listView.getVacationLineData();
            dialog.dismiss();
        }
    }
}
