/*
 * Drives the three sort tabs: a click resets every tab to gray with the filter icon, then gives
 * the clicked tab a direction and the orange highlight. Each tab keeps its direction as an "ASC"
 * or "DESC" string tag, and applySort runs after the tags are set.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.tab.TabItem;

/**
 * 排序Tab的点击监听
 *
 */
class TrainSortTabClickListener implements android.view.View.OnClickListener {
    final TrainListActivity activity;
    final TabItem tab;

    TrainSortTabClickListener(TrainListActivity listActivity, TabItem tabItem) {
        this.activity = listActivity;
        this.tab = tabItem;
    }

    public void onClick(View view) {
        // The tag is read before the reset. If this tab is one of the three, the reset would clear
        // its tag too.
        String obj = (String) this.tab.getTag();
        this.activity.departTab.setTag("");
        this.activity.departTab.setTextColor(this.activity.getResources().getColor(R.color.tong_gray));
        this.activity.departTab.setImageResource(R.drawable.fliter_icon);
        this.activity.durationTab.setTag("");
        this.activity.durationTab.setTextColor(this.activity.getResources().getColor(R.color.tong_gray));
        this.activity.durationTab.setImageResource(R.drawable.fliter_icon);
        this.activity.priceTab.setTag("");
        this.activity.priceTab.setTextColor(this.activity.getResources().getColor(R.color.tong_gray));
        this.activity.priceTab.setImageResource(R.drawable.fliter_icon);
        // "ASC" turns into "DESC", and any other value, including the empty reset tag, turns into
        // "ASC". The first click therefore sorts ascending and later clicks alternate.
        if ("ASC".equals(obj)) {
            this.tab.setTag("DESC");
            this.tab.setImageResource(R.drawable.icon_arrow_desc);
        } else {
            this.tab.setTag("ASC");
            this.tab.setImageResource(R.drawable.icon_arrow_asc);
        }
        this.tab.setTextColor(this.activity.getResources().getColor(R.color.orange));
        this.activity.applySort();
    }
}
