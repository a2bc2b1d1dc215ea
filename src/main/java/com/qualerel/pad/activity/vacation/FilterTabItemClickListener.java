/*
 * Switches FilterView to the tapped filter tab; selectedTab is set before showOptions runs because
 * showOptions picks the tab from selectedTab, not from its argument.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;
import android.widget.AdapterView;

/**
 * 筛选项切换响应
 */
class FilterTabItemClickListener implements AdapterView.OnItemClickListener {
    final FilterView outerView;

    FilterTabItemClickListener(FilterView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        outerView.selectedTab = position;
        outerView.tabAdapter.notifyDataSetChanged();
        outerView.showOptions(position);
    }
}
