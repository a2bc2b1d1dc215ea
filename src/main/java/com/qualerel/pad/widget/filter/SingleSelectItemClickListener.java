/*
 * A click handler made for each row, which writes that row's position into the adapter's
 * filterItem.
 */
package com.qualerel.pad.widget.filter;

import android.view.View;

/**
 * Bound to one row position; taps change the owner's selection and refresh the label and list.
 */
class SingleSelectItemClickListener implements View.OnClickListener {
    final int position;
    final FilterAdapter adapter;

    SingleSelectItemClickListener(FilterAdapter adater, int position) {
        this.adapter = adater;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        
        // 再次点击已选项时回到第一项
        if (adapter.filterItem.selectedIndex == position) {
            adapter.filterItem.selectedIndex = 0;
        } else {
            adapter.filterItem.selectedIndex = position;
        }
        // Both steps run on each tap, so the label and the rows show the new selectedIndex.
        adapter.filterItem.updateValueText();
        adapter.notifyDataSetChanged();
    }

}
