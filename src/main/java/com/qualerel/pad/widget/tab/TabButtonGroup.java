/*
 * Builds a row of inflated tab views inside the ll_tabcontainer layout of a given view and tracks
 * which tab is selected. Setting the titles or the selected index rebuilds the whole row through
 * populate. Each tab gets a TabClickListener that selects its index and then tells the
 * OnTabSelectedListener. The selected tab shows its separator and the highlighted text colour, and
 * the others hide the separator.
 */
package com.qualerel.pad.widget.tab;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;

public class TabButtonGroup {
    private String[] titles;
    /**
     * Package-private so TabClickListener can read it; it starts at 0, so the first tab is
     * selected at first.
     */
    int selectedIndex;
    private boolean fixedWidth;
    /**
     * Text size in pixels; -1 keeps the size given by the layout.
     */
    private int textSize = -1;
    private LinearLayout container;
    private OnTabSelectedListener onTabSelectedListener;
    private Activity activity;

    /**
     * The activity must be assigned before setTitles, because setTitles calls populate, which
     * needs the activity's inflater and resources.
     */
    public TabButtonGroup(Activity activity, View view, String[] titles, OnTabSelectedListener onTabSelectedListener) {
        container = (LinearLayout) view.findViewById(R.id.ll_tabcontainer);
        this.activity = activity;
        setTitles(titles);
        setOnTabSelectedListener(onTabSelectedListener);
    }

    public void populate() {
        RelativeLayout tabItem;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Removing the old views first keeps repeated populate calls from stacking duplicate tabs.
        container.removeAllViews();
        int count = getTitles().length;
        for (int i = 0; i < count; i++) {
            tabItem = (RelativeLayout) inflater.inflate(R.layout.tabhost_layout, container, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabItem.getLayoutParams();
            // Fixed width swaps the inflated params for new ones with tab_item_width width and
            // full height.
            if (isFixedWidth()) {
                layoutParams = new LinearLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.tab_item_width), LinearLayout.LayoutParams.MATCH_PARENT);
            }
            int marginSize2 = (int) activity.getResources().getDimension(R.dimen.two_tab_margin);
            int marginSize3 = (int) activity.getResources().getDimension(R.dimen.three_tab_margin);
            // Only rows of two or three tabs get side margins; other counts leave the view with
            // its inflated params.
            switch (count) {
                case 2:
                    layoutParams.setMargins(marginSize2, 0, marginSize2, 0);
                    tabItem.setLayoutParams(layoutParams);
                    break;
                case 3:
                    layoutParams.setMargins(marginSize3, 0, marginSize3, 0);
                    tabItem.setLayoutParams(layoutParams);
                    break;
            }
            TextView tvTabText = (TextView) tabItem.findViewById(R.id.tv_tab_text);
            TextView tvSepLine = (TextView) tabItem.findViewById(R.id.tv_tab_separator);
            // COMPLEX_UNIT_PX means textSize is applied as raw pixels.
            if (textSize != -1) {
                tvTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            tvTabText.setText(getTitles()[i]);
            if (i == getSelectedIndex()) {
                tvSepLine.setVisibility(View.VISIBLE);
                tvTabText.setTextColor(activity.getResources().getColor(R.color.fillet_tab_sp_text_color));
            } else {
                tvSepLine.setVisibility(View.GONE);
                tvTabText.setTextColor(activity.getResources().getColor(R.color.fillet_tab_sp_other_text_color));
            }
            // Each listener keeps its own loop index, so a click selects that exact tab.
            tabItem.setOnClickListener(new TabClickListener(this, i));
            container.addView(tabItem);
        }
    }

    /**
     * Rebuilds every tab view to move the selected styling; there is no bounds check, so an
     * out-of-range index leaves no tab highlighted.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        populate();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        populate();
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String[] getTitles() {
        return titles;
    }

    public boolean isFixedWidth() {
        return fixedWidth;
    }

}
