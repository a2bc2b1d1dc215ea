/*
 * Reacts to a destination choice by always showing the chosen name, and only when it differs from
 * the current destination, storing it and reloading the line list from page 1.
 */
package com.qualerel.pad.activity.vacation;

class DestSelectListener implements DestinationViewListener {
    final VacationLineListView listView;

    DestSelectListener(VacationLineListView listView) {
        this.listView = listView;
    }

    @Override
    public void onSelect(String name) {
        listView.destView.setText(name);
        if (!listView.dest.equals(name)) {
            listView.loadingMore = false;
            listView.dest = name;
            listView.getVacationLineData();
        }
    }
}
